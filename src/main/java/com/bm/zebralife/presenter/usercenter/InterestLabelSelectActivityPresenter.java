/*
 * Loads the catalogue of interest tag types with their tags, and the current user's own tags,
 * giving every tag a checkStatus of 2 before the view receives it. Both requests use
 * UserHelper.getUserId(), show loading when sent, and hide it on success. The API client is
 * created in onViewAttach, so neither request can run before attach.
 */
package com.bm.zebralife.presenter.usercenter;

import com.bm.zebralife.api.MineApi;
import com.bm.zebralife.interfaces.usercenter.InterestLabelSelectActivityView;
import com.bm.zebralife.model.UserInterestLabelBean;
import com.bm.zebralife.model.UserInterestTypeBean;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

import java.util.ArrayList;
import java.util.List;

public class InterestLabelSelectActivityPresenter extends BasePresenter<InterestLabelSelectActivityView> {

    private MineApi mMineApi;

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();

        // Only created here; both request methods depend on it.
        mMineApi = ApiFactory.getFactory().create(MineApi.class);
    }

    /**
     * Walks each tag type and each of its tags, changing the response beans in place, then passes
     * that same list to the view.
     */
    public void getUserHobbyTags() {
        view.showLoading();
        mMineApi.getUserHobbyTags(UserHelper.getUserId())
                .compose(new ResponseTransformer<BaseData<BaseListData<UserInterestTypeBean>>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<BaseListData<UserInterestTypeBean>>>(view) {
                    @Override
                    public void success(BaseData<BaseListData<UserInterestTypeBean>> response) {
                        for (int i = 0; i < response.data.list.size(); i++) {
                            for (int j = 0; j < response.data.list.get(i).hobbyTags.size(); j++) {
                                //对所有标签进行选中状态赋值
                                response.data.list.get(i).hobbyTags.get(j).checkStatus = 2;
                                // Each tag gets a copy of its parent type's id, so a tag taken out
                                // of its group still names its type.
                                response.data.list.get(i).hobbyTags.get(j).hobbyTagTypeId = response.data.list.get(i).hobbyTagTypeId;
                            }
                        }
                        getView().onUserInterestLabelGet(response.data.list);
                        view.hideLoading();
                    }
                });
    }

    /**
     * Builds a new list holding the same beans, each given the checkStatus of 2 that catalogue
     * tags also get.
     */
    public void getMyHobbyTags() {
        view.showLoading();
        mMineApi.getMyHobbyTags(UserHelper.getUserId())
                .compose(new ResponseTransformer<BaseData<BaseListData<UserInterestLabelBean>>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<BaseListData<UserInterestLabelBean>>>(view) {
                    @Override
                    public void success(BaseData<BaseListData<UserInterestLabelBean>> response) {
                        List<UserInterestLabelBean> list = new ArrayList<>();
                        for (int i = 0; i < response.data.list.size(); i++) {
                            response.data.list.get(i).checkStatus = 2;
                            list.add(response.data.list.get(i));
                        }
                        getView().onMyInterestLabelGet(list);
                        view.hideLoading();
                    }
                });
    }
}
