/*
 * Pages through the users the current user cares about, using getUserList with flag "0", and
 * follows or unfollows a user. onViewAttach creates the API client and subscribes to care-status
 * bus events, and the view receives these through the same callback a local follow change uses.
 * Paging is gated by doPagination, and PaginationSubscriber receives totalPage and the list.
 */
package com.bm.zebralife.presenter.usercenter;

import com.bm.zebralife.api.UserApi;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.usercenter.MyCarePeopleListActivityView;
import com.bm.zebralife.model.UserInfoListBean;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.pagination.presenter.PagePresenter;
import com.corelibs.subscriber.PaginationSubscriber;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;

import java.util.List;

public class MyCarePeopleListActivityPresenter extends PagePresenter<MyCarePeopleListActivityView> {

    /**
     * Null until onViewAttach; both request methods use it.
     */
    private UserApi mUserApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();

        mUserApi = ApiFactory.getFactory().create(UserApi.class);

        // Bound to the presenter's lifecycle, so events stop reaching the view once that lifecycle
        // ends.
        RxBus.getDefault().toObservable(EventClass.class, EventTag.USER_CARE_STATUS_CHANGED)
                .compose(this.<EventClass>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                    @Override
                    public void receive(EventClass event) {
                        getView().onUserCareStatusChanged(event.userId, event.isCareAdd);
                    }
                });
    }

    @Override
    public void onStart() {

    }

    /**
     * Returns before any loading or clearing when doPagination refuses; a refresh clears the
     * view's list before the request.
     */
    public void getUserList(boolean isRefresh) {
        if (!doPagination(isRefresh)) {
            return;
        }
        if (isRefresh) {
            view.showLoading();
            getView().clearList();
        }
        // Flag "0" selects this list, and page number and size are sent as strings.
        mUserApi.getUserList(getPageNo() + "", getPageSize() + "", UserHelper.getUserId(), "0")
                .compose(new ResponseTransformer<BaseData<BaseListData<UserInfoListBean>>>(bindToLifeCycle()))
                .subscribe(new PaginationSubscriber<BaseData<BaseListData<UserInfoListBean>>>(view, this, isRefresh) {
                    @Override
                    protected void onDataNotNull(BaseData<BaseListData<UserInfoListBean>> response) {
                        // The view also receives isRefresh, so it can tell a first page from a
                        // later one.
                        getView().onUserListGetSuccess(response.data.list, isRefresh);
                    }

                    @Override
                    protected Object getCondition(BaseData<BaseListData<UserInfoListBean>> response, boolean dataNotNull) {
                        return response.data.totalPage;
                    }

                    @Override
                    protected List getListResult(BaseData<BaseListData<UserInfoListBean>> response, boolean dataNotNull) {
                        // The base is given the list only when dataNotNull is set, and null
                        // otherwise.
                        if (dataNotNull) {
                            return response.data.list;
                        }
                        return null;
                    }
                });
    }

    /**
     * The view is handed to ResponseSubscriber and operationError is not overridden, so error
     * display is left to the base subscriber.
     */
    public void addOrCancelCare(String currentMemberId, final int hisMemberId, final boolean isAddCare) {
        view.showLoading();
        mUserApi.addOrCancelCare(currentMemberId, hisMemberId + "")
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {

                    @Override
                    public void success(BaseData response) {
                        if (isAddCare)
                            ToastMgr.show("关注成功");
                        else
                            ToastMgr.show("取消成功");
                        // Updates the view directly with the local id and flag; nothing is posted
                        // to the bus from here.
                        getView().onUserCareStatusChanged(hisMemberId, isAddCare);
                        view.hideLoading();
                    }
                });
    }
}
