/*
 * Drives a talent list screen: it loads one member's interest labels, pages through users filtered
 * by an interest category, and follows or unfollows another user. The MineApi and UserApi clients
 * are created in onViewAttach, so every request method must run after the view is attached. Each
 * call shows loading on the view and composes the request with a ResponseTransformer built from
 * bindToLifeCycle(). On success it hands the results to view callbacks. The user list also reports
 * paging state back to the PagePresenter through a PaginationSubscriber.
 */
package com.bm.zebralife.presenter.main.homepage;

import com.bm.zebralife.api.MineApi;
import com.bm.zebralife.api.UserApi;
import com.bm.zebralife.interfaces.main.homepage.TalentInterestListActivityView;
import com.bm.zebralife.model.UserInfoListBean;
import com.bm.zebralife.model.UserInterestLabelBean;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.pagination.presenter.PagePresenter;
import com.corelibs.subscriber.PaginationSubscriber;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.utils.ToastMgr;

import java.util.ArrayList;
import java.util.List;

public class TalentInterestListActivityPresenter extends PagePresenter<TalentInterestListActivityView> {

    /**
     * Null until onViewAttach runs; getMyHobbyTags is the only method that uses it.
     */
    private MineApi mMineApi;
    private UserApi mUserApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mMineApi = ApiFactory.getFactory().create(MineApi.class);
        mUserApi = ApiFactory.getFactory().create(UserApi.class);
    }

    @Override
    public void onStart() {

    }

    /**
     * Passes the given member's labels to onMyInterestLabelGet, then hides loading.
     */
    public void getMyHobbyTags(String memberId) {
        view.showLoading();
        mMineApi
                .getMyHobbyTags(memberId)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<BaseListData<UserInterestLabelBean>>>(view) {
                    @Override
                    public void success(BaseData<BaseListData<UserInterestLabelBean>> data) {
                        // Each returned label gets checkStatus set to 2 before it is copied into
                        // the new list, so the view receives every label in that state; an empty
                        // result gives an empty list.
                        List<UserInterestLabelBean> myLabels = new ArrayList<>();
                        for (int i = 0; i < data.data.list.size(); i++) {
                            data.data.list.get(i).checkStatus = 2;
                            myLabels.add(data.data.list.get(i));
                        }
                        getView().onMyInterestLabelGet(myLabels);

                        view.hideLoading();
                    }
                });
    }

    /**
     * Loads one page of users. When isRefresh is true it shows loading and hands the refresh flag
     * to doPagination and the subscriber; when false it asks for the next page.
     */
    public void getInterestTalentUserList(int categoryId, boolean isRefresh) {
        // When doPagination returns false, no request goes out and no loading is shown.
        if (doPagination(isRefresh)) {
            if (isRefresh) {
                view.showLoading();
            }
            final String pageNo = getPageNo() + "";
            final String pageSize = getPageSize() + "";
            // A categoryId of 0 sends an empty string, so no category id is passed; 5 sends "5".
            String cId = "";
            if (categoryId != 0) {
                cId = categoryId + "";
            }
            final String categoryIds = cId;
            // The member id comes from UserHelper rather than from a parameter.
            final String memberId = UserHelper.getUserId();
            mUserApi
                    .getInterestTalentUserList(pageNo, pageSize, categoryIds, memberId)
                    .compose(new ResponseTransformer<>(bindToLifeCycle()))
                    .subscribe(new PaginationSubscriber<BaseData<BaseListData<UserInfoListBean>>>(view, this, isRefresh) {
                        @Override
                        protected void onDataNotNull(BaseData<BaseListData<UserInfoListBean>> data) {
                            getView().onUserListGetSuccess(data.data.list, isRefresh);
                        }

                        @Override
                        protected Object getCondition(BaseData<BaseListData<UserInfoListBean>> data, boolean dataNotNull) {
                            // totalPage is returned to the pagination subscriber as its condition.
                            return data.data.totalPage;
                        }

                        @Override
                        protected List getListResult(BaseData<BaseListData<UserInfoListBean>> data, boolean dataNotNull) {
                            // Gives null instead of the list when the subscriber reports no data.
                            return dataNotNull ? data.data.list : null;
                        }
                    });
        }
    }

    /**
     * The same endpoint serves both follow and unfollow; isAddCare only chooses which success
     * toast appears.
     */
    public void addOrCancelCare(String memberId, String toMemberId, final boolean isAddCare) {
        view.showLoading();
        mUserApi
                .addOrCancelCare(memberId, toMemberId)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData data) {
                        if (isAddCare) {
                            ToastMgr.show("关注成功");
                        } else {
                            ToastMgr.show("取消成功");
                        }
                        // Has the view reload after the change so the follow state it shows
                        // matches the server's.
                        getView().refreshData();

                        view.hideLoading();
                    }
                });
    }
}
