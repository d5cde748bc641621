/*
 * Presenter for the third main fragment: it fetches the current user's hobby tag types through
 * MineApi, flattens every type's hobbyTags into one list and passes it to the view.
 */
package com.bm.zebralife.presenter.main;

import com.bm.zebralife.api.MineApi;
import com.bm.zebralife.interfaces.main.MainFragment3View;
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

/**
 * MainFragment3Presenter
 */
public class MainFragment3Presenter extends BasePresenter<MainFragment3View> {
    private MineApi mMineApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mMineApi = ApiFactory.getFactory().create(MineApi.class);
    }

    @Override
    public void onStart() {

    }

    /**
     * 获取用户兴趣标签
     */
    public void getUserHobbyTags() {
        view.showLoading();
        mMineApi.getUserHobbyTags(UserHelper.getUserId())
                .compose(new ResponseTransformer<BaseData<BaseListData<UserInterestTypeBean>>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<BaseListData<UserInterestTypeBean>>>(view) {
                    @Override
                    public void success(BaseData<BaseListData<UserInterestTypeBean>> data) {
                        // Tags are collected type by type in server order; for example, types
                        // holding 2 and 3 tags yield one list of 5, the first type's 2 followed by
                        // the other's 3. A null list or null hobbyTags would throw here.
                        List mTagList = new ArrayList<>();
                        for (int i = 0; i < data.data.list.size(); i++) {
                            for (int j = 0; j < data.data.list.get(i).hobbyTags.size(); j++) {
                                mTagList.add(data.data.list.get(i).hobbyTags.get(j));
                            }
                        }
                        // The view gets the tags only; the grouping by type is not passed on.
                        getView().onUserInterestLabelGet(mTagList);
                        view.hideLoading();
                    }
                });
    }

}
