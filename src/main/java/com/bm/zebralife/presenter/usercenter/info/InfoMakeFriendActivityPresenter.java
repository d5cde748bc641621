/*
 * Loads and saves a member's make-friend conditions through MineApi, for a view that shows a
 * loading state around each request. The API object is created in onViewAttach, so both request
 * methods need the view attached first. getUserMakeFriendConditionInfo fetches the full profile of
 * the logged-in user and hands the view only its intention part and the basic city id.
 * updateMakeFriendConditionInfo sends thirteen string fields and tells the view once the server
 * reports success. Each request is composed with the presenter's lifecycle binding.
 */
package com.bm.zebralife.presenter.usercenter.info;

import com.bm.zebralife.api.MineApi;
import com.bm.zebralife.interfaces.usercenter.info.InfoMakeFriendActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.userinfo.UserInfoMyBeanAll;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

public class InfoMakeFriendActivityPresenter extends BasePresenter<InfoMakeFriendActivityView> {

    /**
     * Stays null until onViewAttach runs.
     */
    private MineApi mMineApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mMineApi = ApiFactory.getFactory().create(MineApi.class);
    }

    /**
     * Requests the whole profile of the current user by id, although only two parts of it reach
     * the view.
     */
    public void getUserMakeFriendConditionInfo() {
        view.showLoading();
        mMineApi.getAllUserInfo(UserHelper.getUserId())
                .compose(new ResponseTransformer<BaseData<UserInfoMyBeanAll>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<UserInfoMyBeanAll>>(view) {
                    @Override
                    public void success(BaseData<UserInfoMyBeanAll> userInfoData) {
                        // Reads through data.memberIntention and data.memberBasic, so the response
                        // must carry both objects.
                        getView().onUserDetailInfoGet(userInfoData.data.memberIntention, userInfoData.data.memberBasic.cityId);
                        view.hideLoading();
                    }
                });
    }

    @Override
    public void onStart() {

    }

    /**
     * All values go to the API as given, as strings, with no checks here. memberId is supplied by
     * the caller instead of being read from UserHelper.
     */
    public void updateMakeFriendConditionInfo(String memberId, String ageMin, String ageMax, String oneChild, String
            salaryMin, String salaryMax, String house, String car, String statureMin, String statureMax, String
                                                      educationMin, String educationMax, String birthplaceAreaId) {
        view.showLoading();
        mMineApi.updateMakeFriendConditionInfo(memberId, ageMin, ageMax, oneChild, salaryMin, salaryMax, house, car,
                statureMin, statureMax, educationMin, educationMax, birthplaceAreaId)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        getView().onInfoUpdateSuccess();
                        view.hideLoading();
                    }
                });

    }
}
