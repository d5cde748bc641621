/*
 * Drives a paged list of users of the kind chosen by getType, plus a follow or unfollow toggle
 * that reloads the list. getUserList asks the PagePresenter base through doPagination whether to
 * fetch, clears the view on refresh, and lets a PaginationSubscriber pass rows and totalPage back.
 * addOrCancelCare shows a toast on success and then asks the view to refresh.
 */
package com.bm.zebralife.presenter.usercenter;

import com.bm.zebralife.api.UserApi;
import com.bm.zebralife.interfaces.usercenter.FansAndCareListActivityView;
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

public class FansAndCareListActivityPresenter extends PagePresenter<FansAndCareListActivityView> {
    private UserApi mUserApi;

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mUserApi= ApiFactory.getFactory().create(UserApi.class);
    }

    /**
     * 获取用户列表
     * @param getType 列表类型
     */
    public void getUserList(int getType, final boolean isRefresh) {
        // If doPagination returns false nothing is requested.
        if(doPagination(isRefresh)){
            if (isRefresh){
                view.showLoading();
                getView().clearList();
            }
            // getType is sent as text alongside the page fields; type 1 on page 3 of size 10 sends
            // "3", "10" and "1".
            mUserApi.getUserList("" + getPageNo(), "" + getPageSize(), UserHelper.getUserId(),""+getType)
                    .compose(new ResponseTransformer<BaseData<BaseListData<UserInfoListBean>>>(bindToLifeCycle()))
                    .subscribe(new PaginationSubscriber<BaseData<BaseListData<UserInfoListBean>>>(view,this,isRefresh) {
                        @Override
                        protected void onDataNotNull(BaseData<BaseListData<UserInfoListBean>> baseListDataBaseData) {
                            // isRefresh is forwarded with the rows, so the view can tell a
                            // refreshed first page from a later one.
                            getView().onUserListGetSuccess(baseListDataBaseData.data.list,isRefresh);
                        }

                        @Override
                        protected Object getCondition(BaseData<BaseListData<UserInfoListBean>> baseListDataBaseData, boolean dataNotNull) {
                            // totalPage is the condition the subscriber uses to judge whether more
                            // pages remain.
                            return baseListDataBaseData.data.totalPage;
                        }

                        @Override
                        protected List getListResult(BaseData<BaseListData<UserInfoListBean>> baseListDataBaseData, boolean dataNotNull) {
                            // A response without data yields null instead of a list.
                            return dataNotNull ? baseListDataBaseData.data.list:null;
                        }
                    });
        }
    }

    /**
     * One request toggles the follow state; isAddCare only selects the toast text.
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
                        // The view reloads after the toggle so the list shows the changed follow
                        // state.
                        getView().refreshData();
                        view.hideLoading();
                    }
                });
    }
}
