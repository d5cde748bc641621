/*
 * Drives a paged list of users who follow the current user, plus a follow or unfollow action on
 * one of them. getUserList lets the PagePresenter base decide through doPagination whether to
 * fetch, then hands the response to a PaginationSubscriber that reads the rows and totalPage back
 * through three overrides. addOrCancelCare sends the toggle and reports it only with a toast.
 */
package com.bm.zebralife.presenter.usercenter;

import com.bm.zebralife.api.UserApi;
import com.bm.zebralife.interfaces.usercenter.CaredMeActivityView;
import com.bm.zebralife.model.UserInfoListBean;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.pagination.presenter.PagePresenter;
import com.corelibs.subscriber.PaginationSubscriber;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.utils.ToastMgr;

import java.util.List;

public class CaredMeActivityPresenter extends PagePresenter<CaredMeActivityView> {
    private UserApi mUserApi;

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mUserApi= ApiFactory.getFactory().create(UserApi.class);
    }

    public void getUserList(final boolean isRefresh) {
        // When doPagination returns false no request is sent and the view is left unchanged.
        if(doPagination(isRefresh)){
            if (isRefresh){
                view.showLoading();
                // A refresh empties the shown list before page one arrives, so rows from earlier
                // pages are dropped.
                getView().clearList();
            }
            // Page number and size are turned into strings by concatenation; page 2 of size 10 is
            // sent as "2" and "10".
            mUserApi.getCaredMeUserList("" + getPageNo(), "" + getPageSize(), UserHelper.getUserId())
                    .compose(new ResponseTransformer<BaseData<BaseListData<UserInfoListBean>>>(bindToLifeCycle()))
                    .subscribe(new PaginationSubscriber<BaseData<BaseListData<UserInfoListBean>>>(view,this,isRefresh) {
                        @Override
                        protected void onDataNotNull(BaseData<BaseListData<UserInfoListBean>> baseListDataBaseData) {
                            getView().onUserListGetSuccess(baseListDataBaseData.data.list);
                        }

                        @Override
                        protected Object getCondition(BaseData<BaseListData<UserInfoListBean>> baseListDataBaseData, boolean dataNotNull) {
                            // The total page count is returned as the condition the subscriber
                            // uses for paging.
                            return baseListDataBaseData.data.totalPage;
                        }

                        @Override
                        protected List getListResult(BaseData<BaseListData<UserInfoListBean>> baseListDataBaseData, boolean dataNotNull) {
                            // With no data the subscriber receives null instead of a list.
                            return dataNotNull ? baseListDataBaseData.data.list:null;
                        }
                    });
        }
    }

    /**
     * The same request serves both directions; isAddCare only chooses which toast text is shown,
     * and the list is not reloaded afterwards.
     */
    public void addOrCancelCare(String userId, String toMemberId, final boolean isAddCare) {
        view.showLoading();
        mUserApi.addOrCancelCare(userId,toMemberId)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        if (isAddCare){
                            ToastMgr.show("关注成功");
                        }else{
                            ToastMgr.show("取消成功");
                        }
                        view.hideLoading();
                    }
                });
    }
}
