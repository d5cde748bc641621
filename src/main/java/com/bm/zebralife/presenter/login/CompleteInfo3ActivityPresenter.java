/*
 * Presenter for the last profile step. It fetches interest tags grouped by type, flattens them
 * into one list and splits that list into display rows that alternate between 4 and 3 labels.
 * setAndUpdateUserInfo then submits the whole profile. Like the other steps, it closes the screen
 * on USER_INFO_SET_SUCCESS. Both network calls depend on mMineApi, which is only created in
 * onViewAttach.
 */
package com.bm.zebralife.presenter.login;

import com.bm.zebralife.api.MineApi;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.login.CompleteInfo3ActivityView;
import com.bm.zebralife.model.UserInterestLabelBean;
import com.bm.zebralife.model.UserInterestTypeBean;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

public class CompleteInfo3ActivityPresenter extends BasePresenter<CompleteInfo3ActivityView> {

    private MineApi mMineApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mMineApi = ApiFactory.getFactory().create(MineApi.class);
        registerRxBus();
    }

    @Override
    public void onStart() {
    }

    public void getUserHobbyTags(){
        view.showLoading();
        // An empty string is passed as the only argument.
        mMineApi.getUserHobbyTags("")
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<BaseListData<UserInterestTypeBean>>>(view) {
                    @Override
                    public void success(BaseData<BaseListData<UserInterestTypeBean>> data) {
                        // Every type's hobbyTags are copied in order into one flat list, and each
                        // tag gets checkStatus 2 first. The same bean objects are added rather
                        // than copies, so the response beans are changed too. The loop expects
                        // list and each hobbyTags to be non-null.
                        List<UserInterestLabelBean> interestLabelList = new ArrayList<>();
                        for (int i = 0; i < data.data.list.size(); i++) {
                            for (int j = 0; j < data.data.list.get(i).hobbyTags.size(); j++) {
                                data.data.list.get(i).hobbyTags.get(j).checkStatus=2;
                                interestLabelList.add(data.data.list.get(i).hobbyTags.get(j));
                            }
                        }
                        // rows alternate between 4 and 3 labels, starting with 4
                        List<List<UserInterestLabelBean>> showLabelList = new ArrayList<>();
                        List<UserInterestLabelBean> showLabelList0 = null;
                        boolean lineShow4=true;
                        // i advances only inside the inner loops. While i < size, each pass takes
                        // at least one label, so the loop always ends. For example, 9 labels give
                        // rows of 4, 3 and 2, and 7 labels give 4 and 3. An empty list produces no
                        // rows.
                        for (int i = 0; i < interestLabelList.size(); ) {
                            showLabelList0 = new ArrayList<>();
                            if (lineShow4){
                                for (int j = 0; j < 4; j++) {
                                    if (i<interestLabelList.size()){
                                        showLabelList0.add(interestLabelList.get(i));
                                        i++;
                                    }else {
                                        break;
                                    }
                                }
                            }else {
                                for (int j = 0; j < 3; j++) {
                                    if (i<interestLabelList.size()){
                                        showLabelList0.add(interestLabelList.get(i));
                                        i++;
                                    }else {
                                        break;
                                    }
                                }
                            }
                            // Toggles after every row, including a short final row.
                            lineShow4=!lineShow4;
                            showLabelList.add(showLabelList0);
                        }
                        // The loading indicator is hidden before the rows are handed to the view.
                        view.hideLoading();
                        getView().onUserInterestLabelGet(showLabelList);
                    }
                });
    }

    //register rxBus
    private void registerRxBus() {
        RxBus.getDefault().toObservable(EventClass.class,EventTag.USER_INFO_SET_SUCCESS)
                .compose(bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                    @Override
                    public void receive(EventClass event) {
                        getView().finishActivity();
                    }
                });
    }

    /**
     * All fields pass through unchanged, and hobbies travels as a single string. On success the
     * presenter hides loading and calls onUserInfoSetSuccess; the RxBus event that closes the
     * screen is not posted here.
     */
    public void setAndUpdateUserInfo(String memberId,String head,String nickname,String sex,String birthday,String cityId,String signature,String hobbies){
        view.showLoading();
        mMineApi.setAndUpdateUserInfo(memberId, head, nickname, sex, birthday, cityId, signature, hobbies)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData data) {
                        view.hideLoading();
                        getView().onUserInfoSetSuccess();
                    }
                });
    }
}
