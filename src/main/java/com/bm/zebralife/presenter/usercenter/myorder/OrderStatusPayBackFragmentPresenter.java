/*
 * Pages through the user's refund orders and handles cancelling and deleting them. Paging uses the
 * same doPagination and PaginationSubscriber pattern as the order tab, with the user id from
 * UserHelper and each page passed to the view unchanged. Two RxBus subscriptions,
 * ADD_TRANSPORT_INFO_SUCCESS and APPLY_PRODUCT_REFUND_SUCCESS, both ask the view to reload. This
 * keeps the list current after shipping details or a new application are submitted on other
 * screens.
 */
package com.bm.zebralife.presenter.usercenter.myorder;

import com.bm.zebralife.api.ShopApi;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.usercenter.myorder.OrderStatusPayBackFragmentView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.bm.zebralife.model.shop.RefundOrderBean;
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

public class OrderStatusPayBackFragmentPresenter extends PagePresenter<OrderStatusPayBackFragmentView> {

    private ShopApi mShopApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();

        mShopApi = ApiFactory.getFactory().create(ShopApi.class);

        RxBus.getDefault().toObservable(EventClass.class, EventTag.ADD_TRANSPORT_INFO_SUCCESS)
                .compose(bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                    @Override
                    public void receive(EventClass eventClass) {
                        getView().refreshData();
                    }
                });

        RxBus.getDefault().toObservable(EventClass.class, EventTag.APPLY_PRODUCT_REFUND_SUCCESS)
                .compose(bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                    @Override
                    public void receive(EventClass eventClass) {
                        getView().refreshData();
                    }
                });
    }

    @Override
    public void onStart() {
    }

    public void getMyRefundOrderList(boolean isRefresh) {
        // A false result from doPagination ends the call before any clearing or loading.
        if (!doPagination(isRefresh)) return;

        // On refresh the list is cleared before loading is shown. Both happen before the request.
        if (isRefresh) {
            getView().clearList();
            view.showLoading();
        }

        mShopApi.getMyRefundOrderList(UserHelper.getUserId(), getPageNo() + "", getPageSize() + "")
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new PaginationSubscriber<BaseData<BaseListData<RefundOrderBean>>>(getView(), this, isRefresh) {
                    @Override
                    protected void onDataNotNull(BaseData<BaseListData<RefundOrderBean>> result) {
                        // Unlike the order tab, refund orders are not flattened and go to the view
                        // as received.
                        getView().onOrderListGet(result.data.list);
                        view.hideLoading();
                    }

                    @Override
                    protected Object getCondition(BaseData<BaseListData<RefundOrderBean>> result, boolean dataNotNull) {
                        // Passes the server's totalPage to the pagination base as its condition
                        // value.
                        return result.data.totalPage;
                    }

                    @Override
                    protected List getListResult(BaseData<BaseListData<RefundOrderBean>> result, boolean dataNotNull) {
                        // Same rule as the order tab: only a non-empty page with dataNotNull set
                        // is returned, otherwise null.
                        if (dataNotNull && result.data.list.size() != 0)
                            return result.data.list;
                        else
                            return null;
                    }
                });
    }

    /**
     * Cancelling is keyed by the refund number string. On success the whole list is reloaded
     * rather than one row updated.
     */
    public void cancelProductRefund(String refundNo) {
        view.showLoading();
        mShopApi.cancelProductRefund(refundNo).compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData result) {
                        view.hideLoading();
                        ToastMgr.show("取消成功");
                        getView().refreshData();
                    }
                });
    }

    /**
     * Deleting is keyed by the numeric refund id, sent as a string. The row is removed locally
     * through onOrderDeleteSuccess, and no event is broadcast.
     */
    public void deleteRefundOrder(int refundId) {
        view.showLoading();
        mShopApi.deleteRefundOrder(refundId + "").compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData result) {
                        view.hideLoading();
                        ToastMgr.show("退款订单删除成功");
                        getView().onOrderDeleteSuccess(refundId);
                    }
                });
    }
}
