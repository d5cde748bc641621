/*
 * Pages through one of two user lists for the current user, chosen by a type code, and follows or
 * unfollows a user while keeping the view's care state in step. onViewAttach creates the API
 * client and subscribes to care-status events on the bus, so changes posted elsewhere also reach
 * this view. Each page request is gated by doPagination from the PagePresenter base, sends
 * getPageNo and getPageSize as strings, and hands totalPage and the list back through
 * PaginationSubscriber. addOrCancelCare updates the view directly and posts nothing to the bus.
 */
package com.bm.zebralife.presenter.usercenter;

import com.bm.zebralife.api.UserApi;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.usercenter.FansAndCaredMePeopleFragmentView;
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

public class FansAndCaredMePeopleFragmentPresenter extends PagePresenter<FansAndCaredMePeopleFragmentView> {

    /**
     * Null until onViewAttach; every request method uses it.
     */
    private UserApi mUserApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();

        mUserApi = ApiFactory.getFactory().create(UserApi.class);

        // The subscription is composed with the presenter's lifecycle binding; each event passes
        // its userId and isCareAdd to the same view callback that addOrCancelCare uses.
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
     * A type of 1 selects getUserList with flag "1"; any other value selects getCaredMeUserList.
     */
    public void getUserList(boolean isRefresh, int type) {
        // When doPagination returns false, the method returns before loading is shown or the list
        // is cleared.
        if (!doPagination(isRefresh)) {
            return;
        }
        // On refresh the view's list is cleared before the request goes out; a load-more call
        // clears nothing.
        if (isRefresh) {
            view.showLoading();
            getView().clearList();
        }
        if (type == 1) {
            mUserApi.getUserList(getPageNo() + "", getPageSize() + "", UserHelper.getUserId(), "1")
                    .compose(new ResponseTransformer<BaseData<BaseListData<UserInfoListBean>>>(bindToLifeCycle()))
                    .subscribe(new PaginationSubscriber<BaseData<BaseListData<UserInfoListBean>>>(view, this, isRefresh) {
                        @Override
                        protected void onDataNotNull(BaseData<BaseListData<UserInfoListBean>> response) {
                            getView().onUserListGetSuccess(response.data.list);
                        }

                        @Override
                        protected Object getCondition(BaseData<BaseListData<UserInfoListBean>> response, boolean dataNotNull) {
                            // totalPage is handed to the pagination base as its condition.
                            return response.data.totalPage;
                        }

                        @Override
                        protected List getListResult(BaseData<BaseListData<UserInfoListBean>> response, boolean dataNotNull) {
                            // The list goes to the pagination base only when dataNotNull is set;
                            // otherwise null.
                            if (dataNotNull) {
                                return response.data.list;
                            }
                            return null;
                        }
                    });
        } else {
            // Same handling as the type 1 branch; only the endpoint differs, and it takes no flag.
            mUserApi.getCaredMeUserList(getPageNo() + "", getPageSize() + "", UserHelper.getUserId())
                    .compose(new ResponseTransformer<BaseData<BaseListData<UserInfoListBean>>>(bindToLifeCycle()))
                    .subscribe(new PaginationSubscriber<BaseData<BaseListData<UserInfoListBean>>>(view, this, isRefresh) {
                        @Override
                        protected void onDataNotNull(BaseData<BaseListData<UserInfoListBean>> response) {
                            getView().onUserListGetSuccess(response.data.list);
                        }

                        @Override
                        protected Object getCondition(BaseData<BaseListData<UserInfoListBean>> response, boolean dataNotNull) {
                            return response.data.totalPage;
                        }

                        @Override
                        protected List getListResult(BaseData<BaseListData<UserInfoListBean>> response, boolean dataNotNull) {
                            // Example: with dataNotNull false the base receives null, whatever the
                            // response list holds.
                            if (dataNotNull) {
                                return response.data.list;
                            }
                            return null;
                        }
                    });
        }

    }

    /**
     * hisMemberId is sent as a string; the same endpoint serves both adding and cancelling, and
     * isAddCare only picks the toast and the state passed to the view.
     */
    public void addOrCancelCare(String currentMemberId, final int hisMemberId, final boolean isAddCare) {
        view.showLoading();
        mUserApi.addOrCancelCare(currentMemberId, hisMemberId + "")
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>() {
                    @Override
                    public boolean operationError(BaseData response, int code, String msg) {
                        ToastMgr.show(msg);
                        return super.operationError(response, code, msg);
                    }

                    @Override
                    public void success(BaseData response) {
                        if (isAddCare)
                            ToastMgr.show("关注成功");
                        else
                            ToastMgr.show("取消成功");
                        // The view gets the local id and flag directly, without waiting for a bus
                        // event.
                        getView().onUserCareStatusChanged(hisMemberId, isAddCare);
                        view.hideLoading();
                    }
                });
    }
}
