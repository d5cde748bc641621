/*
 * Loads the current user's full profile for the user-filter screen. onViewAttach creates the
 * MineApi client, and getUserAllInfo shows loading, requests the record for the id from
 * UserHelper, and passes the response's data payload to the view.
 */
package com.bm.zebralife.presenter.user;

import com.bm.zebralife.api.MineApi;
import com.bm.zebralife.interfaces.user.UsersFilterActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.userinfo.UserInfoMyBeanAll;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

public class UsersFilterActivityPresenter extends BasePresenter<UsersFilterActivityView> {
    private MineApi mMineApi;

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        // mMineApi is assigned only here, so getUserAllInfo must not run before the view is
        // attached or the field is still null.
        mMineApi= ApiFactory.getFactory().create(MineApi.class);
    }

    /**
     * 获取个人信息
     */
    public void getUserAllInfo(){
        view.showLoading();
        mMineApi.getAllUserInfo(UserHelper.getUserId())
                .compose(new ResponseTransformer<BaseData<UserInfoMyBeanAll>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<UserInfoMyBeanAll>>(view) {
                    @Override
                    public void success(BaseData<UserInfoMyBeanAll> userInfoBeanAllBaseData) {
                        getView().onUserAllInfoGet(userInfoBeanAllBaseData.data);
                        // Loading is hidden only in the success path; this subscriber overrides no
                        // error callback.
                        view.hideLoading();
                    }
                });
    }
}
