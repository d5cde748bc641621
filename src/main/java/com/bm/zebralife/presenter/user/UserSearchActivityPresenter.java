/*
 * Runs a paged member search and lets the user follow or unfollow results. searchUser relies on
 * PagePresenter for the page number, page size and whether a page may be fetched. A
 * PaginationSubscriber tied to this presenter feeds each page to the view. The user API is created
 * in onViewAttach, and neither request method can run before it.
 */
package com.bm.zebralife.presenter.user;

import com.bm.zebralife.api.UserApi;
import com.bm.zebralife.interfaces.user.UserSearchActivityView;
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

public class UserSearchActivityPresenter extends PagePresenter<UserSearchActivityView> {
    private UserApi mUserApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mUserApi = ApiFactory.getFactory().create(UserApi.class);
    }

    @Override
    public void onStart() {

    }

    public void searchUser(String searchKeyWord, boolean isRefresh) {
        // When the base class's doPagination returns false, the method stops here, with no
        // loading, no clearing and no request.
        if (!doPagination(isRefresh)) return;
        // A refresh shows loading and empties the view's list before the request, so rows from an
        // earlier search are not kept alongside the new first page.
        if (isRefresh) {
            view.showLoading();
            getView().clearList();
        }
        // Page number and size go to the server as text through string concatenation, so page 2
        // with size 10 is sent as "2" and "10".
        mUserApi.searchUser(getPageNo() + "", getPageSize() + "", searchKeyWord, UserHelper.getUserId())
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new PaginationSubscriber<BaseData<BaseListData<UserInfoListBean>>>(view, this, isRefresh) {
                    @Override
                    protected void onDataNotNull(BaseData<BaseListData<UserInfoListBean>> response) {
                        getView().onUserListGetSuccess(response.data.list);
                    }

                    @Override
                    protected Object getCondition(BaseData<BaseListData<UserInfoListBean>> data, boolean dataNotNull) {
                        // The total page count from the response is what this subscriber returns
                        // as its condition to the paging logic.
                        return data.data.totalPage;
                    }

                    @Override
                    protected List getListResult(BaseData<BaseListData<UserInfoListBean>> data, boolean dataNotNull) {
                        // Returns the list only when dataNotNull is set; otherwise null.
                        return dataNotNull ? data.data.list : null;
                    }
                });
    }

    /**
     * The same request is sent whether following or unfollowing; isAddCare only picks the toast
     * and which view callback gets toMemberId. toMemberId is sent as its decimal text, so 57 goes
     * as "57".
     */
    public void addOrCancelCare(String userId, int toMemberId, boolean isAddCare) {
        view.showLoading();
        mUserApi.addOrCancelCare(userId, toMemberId + "")
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>() {
                    @Override
                    public void success(BaseData response) {
                        if (isAddCare) {
                            ToastMgr.show("关注成功");
                            getView().onAddCareSuccess(toMemberId);
                        } else {
                            ToastMgr.show("取消成功");
                            getView().onCancelCareSuccess(toMemberId);
                        }
                        view.hideLoading();
                        view.hideLoading();
                    }

                    @Override
                    public boolean operationError(BaseData response, int code, String errorMessage) {
                        // On an error response loading is hidden and the message toasted before
                        // the default handling runs.
                        view.hideLoading();
                        ToastMgr.show(errorMessage);
                        return super.operationError(response, code, errorMessage);
                    }
                });
    }
}
