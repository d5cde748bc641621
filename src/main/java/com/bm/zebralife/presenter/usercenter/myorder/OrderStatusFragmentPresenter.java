/*
 * Pages through the user's shop orders for one order type and status, and flattens each page into
 * product rows for the view. getMyOrdersByStatus relies on PagePresenter for the paging gate, page
 * number and size. Its PaginationSubscriber passes non-empty pages to reFormatData, which copies
 * order-level fields onto each item. Delete, cancel and confirm mirror the detail screen. A
 * PRODUCT_ORDER_DELETE_SUCCESS event from that screen removes the deleted order locally through
 * the same onOrderDeleteSuccess callback.
 */
package com.bm.zebralife.presenter.usercenter.myorder;

import com.bm.zebralife.api.ShopApi;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.usercenter.myorder.OrderStatusFragmentView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.bm.zebralife.model.myorder.ShopOrderBean;
import com.bm.zebralife.model.myorder.ShopOrderProductBean;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.pagination.presenter.PagePresenter;
import com.corelibs.subscriber.PaginationSubscriber;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

public class OrderStatusFragmentPresenter extends PagePresenter<OrderStatusFragmentView> {

    private ShopApi mShopApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();

        mShopApi = ApiFactory.getFactory().create(ShopApi.class);

        RxBus.getDefault().toObservable(EventClass.class, EventTag.PRODUCT_ORDER_DELETE_SUCCESS)
                .compose(bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                    @Override
                    public void receive(EventClass eventClass) {
                        // The id comes from the event's productOrderDeletedId, which the detail
                        // screen fills before sending.
                        getView().onOrderDeleteSuccess(eventClass.productOrderDeletedId);
                    }
                });
    }

    @Override
    public void onStart() {
    }

    public void getMyOrdersByStatus(String memberId, String orderType, String status, boolean isRefresh) {
        // When doPagination returns false, nothing else happens: no loading indicator, no clearing
        // and no request.
        if (!doPagination(isRefresh)) return;

        // A refresh clears the current rows before requesting, while a load-more leaves them so
        // the new page's rows are added after them.
        if (isRefresh) {
            view.showLoading();
            getView().clearList();
        }

        // Page number and size come from PagePresenter and are sent as strings with the order
        // type and status.
        mShopApi.getMyOrdersByStatus(memberId, getPageNo() + "", getPageSize() + "", orderType, status)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new PaginationSubscriber<BaseData<BaseListData<ShopOrderBean>>>(getView(), this, isRefresh) {
                    @Override
                    protected void onDataNotNull(BaseData<BaseListData<ShopOrderBean>> result) {
                        // Flattening happens before loading is hidden, so the view has its rows
                        // when the indicator goes away.
                        reFormatData(result.data.list);
                        view.hideLoading();
                    }

                    @Override
                    protected Object getCondition(BaseData<BaseListData<ShopOrderBean>> result, boolean dataNotNull) {
                        // The server's totalPage is handed to the pagination base as its condition
                        // value.
                        return result.data.totalPage;
                    }

                    @Override
                    protected List getListResult(BaseData<BaseListData<ShopOrderBean>> result, boolean dataNotNull) {
                        // Returns the list only when dataNotNull is set and it is non-empty;
                        // otherwise null, so the base class handles those cases itself.
                        if (dataNotNull && result.data.list.size() != 0)
                            return result.data.list;
                        else
                            return null;
                    }
                });
    }

    // Flattens orders into one product list, copying order-level fields onto each item
    private void reFormatData(List<ShopOrderBean> list) {
        List<ShopOrderProductBean> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).orderItems.size(); j++) {
                // Marks each order's first and last item. For example, items a, b, c give a first,
                // c last and b neither, while a one-item order gets both flags set. An order with
                // no items adds no rows.
                list.get(i).orderItems.get(j).isFirstProduct = j == 0;
                list.get(i).orderItems.get(j).isLastProduct = j == list.get(i).orderItems.size() - 1;
                // Payment price, pay status, order number, product count, member id and business
                // id are copied from the order so each row can be shown and acted on without its
                // parent order.
                list.get(i).orderItems.get(j).payPrice = list.get(i).payPrice;
                list.get(i).orderItems.get(j).payStatus = list.get(i).payStatus;
                list.get(i).orderItems.get(j).orderNumber = list.get(i).orderNumber;
                list.get(i).orderItems.get(j).totalProductCount = list.get(i).totalProductCount;
                list.get(i).orderItems.get(j).memberId = list.get(i).memberId;
                list.get(i).orderItems.get(j).businessId = list.get(i).businessId;
                result.add(list.get(i).orderItems.get(j));
            }
        }

        // Only this page's rows are passed. Whether they replace or extend the list depends on the
        // clearList call above.
        getView().onOrderListGet(result);
    }

    public void deleteOrder(int orderId) {
        view.showLoading();
        mShopApi.deleteOrder(orderId + "").compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData result) {
                        // Deletion is applied locally by id through the same callback the RxBus
                        // listener uses, with no event broadcast here.
                        getView().onOrderDeleteSuccess(orderId);
                        view.hideLoading();
                    }
                });
    }

    public void cancelOrder(int orderId) {
        view.showLoading();
        mShopApi.cancelOrder(orderId + "").compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData result) {
                        // Cancel and confirm reload the whole list rather than editing one row, so
                        // the status shown comes from the server.
                        getView().refreshData();
                        view.hideLoading();
                    }
                });
    }

    public void sureOrder(int orderId) {
        view.showLoading();
        mShopApi.sureOrder(orderId + "").compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData result) {
                        getView().refreshData();
                        view.hideLoading();
                    }
                });
    }
}
