/*
 * Loads the current user's sign-in status and performs the sign-in through SignApi, and sends the
 * results to SignInActivityView. onViewAttach creates the API client, so getTignStatus and signIn
 * work only after the view has attached. A status response gives the member grade, the count of
 * consecutive days, a signed-today flag and a seven-entry day strip built by getSignStatusList.
 */
package com.bm.zebralife.presenter.main.homepage;

import com.bm.zebralife.R;
import com.bm.zebralife.api.SignApi;
import com.bm.zebralife.interfaces.main.homepage.SignInActivityView;
import com.bm.zebralife.model.MySignBean;
import com.bm.zebralife.model.SignStatusBean;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.utils.ToastMgr;

import java.util.ArrayList;
import java.util.List;

public class SignInActivityPresenter extends BasePresenter<SignInActivityView> {

    private SignApi mSignApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        // The API proxy is created here. Until the view attaches, mSignApi is null.
        mSignApi = ApiFactory.getFactory().create(SignApi.class);
    }

    @Override
    public void onStart() {

    }

    /**
     * 获取签到状态
     */
    public void getTignStatus() {
        view.showLoading();
        mSignApi.getSignInfo(UserHelper.getUserId())
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<MySignBean>>(view) {
                    @Override
                    public void success(BaseData<MySignBean> data) {
                        view.hideLoading();
                        // isSignIn becomes a boolean by a nonzero test, so 0 means not signed and
                        // any other value means signed. signIdDays is passed to the view as a
                        // number and also sets how many strip entries are marked.
                        getView().onSignStatusGet(data.data.memberGrade,data.data.signIdDays,data.data.isSignIn!=0,getSignStatusList(data.data.signIdDays));
                    }
                });
    }

    /**
     * 签到
     */
    public void signIn(){
        view.showLoading();
        mSignApi.signIn(UserHelper.getUserId())
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>() {
                    @Override
                    public void success(BaseData data) {
                        view.hideLoading();
                        // The toast shows the message the server sent with the successful
                        // response.
                        ToastMgr.show(data.msg);
                        getView().onSignSuccess();
                    }

                    @Override
                    public boolean operationError(BaseData data, int operationCode, String msg) {
                        // Loading is hidden on an operation error too, so the indicator does not
                        // stay up after a rejected sign-in. Default handling then runs through
                        // super.
                        view.hideLoading();
                        ToastMgr.show(msg);
                        return super.operationError(data, operationCode, msg);
                    }
                });
    }


    /**
     * Builds the fixed seven-day strip. Each entry takes a first value (3, 3, 10, 5, 5, 5, 20),
     * its day index 1 to 7, a signed flag that starts false, an unsigned icon and a signed icon.
     * Days 3 and 7 use the present icons instead of the plain sign icons.
     */
    private List<SignStatusBean> getSignStatusList(int mCurrentDays){
        List<SignStatusBean> list = new ArrayList<>();

        list.add(new SignStatusBean(3,1,false,R.mipmap.main_homepage_activity_sign_in_no_sign,R.mipmap.main_homepage_activity_sign_in_signed));
        list.add(new SignStatusBean(3,2,false,R.mipmap.main_homepage_activity_sign_in_no_sign,R.mipmap.main_homepage_activity_sign_in_signed));
        list.add(new SignStatusBean(10,3,false, R.mipmap.main_homepage_activity_sign_in_present_no,R.mipmap.main_homepage_activity_sign_in_present));
        list.add(new SignStatusBean(5,4,false,R.mipmap.main_homepage_activity_sign_in_no_sign,R.mipmap.main_homepage_activity_sign_in_signed));
        list.add(new SignStatusBean(5,5,false,R.mipmap.main_homepage_activity_sign_in_no_sign,R.mipmap.main_homepage_activity_sign_in_signed));
        list.add(new SignStatusBean(5,6,false,R.mipmap.main_homepage_activity_sign_in_no_sign,R.mipmap.main_homepage_activity_sign_in_signed));
        list.add(new SignStatusBean(20,7,false, R.mipmap.main_homepage_activity_sign_in_present_no,R.mipmap.main_homepage_activity_sign_in_present));

        // Marks the first mCurrentDays entries as signed, capped at the list size. For example, 4
        // marks days 1 to 4, 12 marks all seven, and 0 or a negative value marks none.
        for (int i = 0;i<mCurrentDays && i<list.size();i++){
            list.get(i).isSigned = true;
        }

        return list;
    }


}
