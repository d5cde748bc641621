/*
 * Loads one shop order and acts on it: fetching details, deleting, cancelling and confirming it
 * through the ShopApi created in onViewAttach. Each id is sent as a string. The presenter also
 * listens for APPLY_PRODUCT_REFUND_SUCCESS and asks the view to reload, so the details reflect a
 * refund applied from another screen. Deleting broadcasts PRODUCT_ORDER_DELETE_SUCCESS carrying
 * the id, which OrderStatusFragmentPresenter uses to drop that order's rows.
 */
package com.bm.zebralife.presenter.usercenter.myorder;

import com.bm.zebralife.api.ShopApi;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.usercenter.myorder.OrderDetailActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.myorder.ShopOrderDetailBean;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.rxbus.RxBus;

public class OrderDetailActivityPresenter extends BasePresenter<OrderDetailActivityView> {

    private ShopApi mShopApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mShopApi = ApiFactory.getFactory().create(ShopApi.class);

        // bindToLifeCycle ties this subscription to the presenter's lifecycle, so each attach
        // creates a subscription that ends with it.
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

    public void getOrderDetail(int orderId) {
        view.showLoading();
        mShopApi.getOrderDetails(orderId + "").compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<ShopOrderDetailBean>>(view) {
                    @Override
                    public void success(BaseData<ShopOrderDetailBean> result) {
                        // Copies the order number onto every item so each item carries it on its
                        // own. For example, order number N with three items leaves all three items
                        // with orderNumber N. An empty item list skips the loop.
                        for (int i = 0; i < result.data.orderItems.size(); i++) {
                            result.data.orderItems.get(i).orderNumber = result.data.orderNumber;
                        }
                        // Data is handed to the view before loading is hidden. deleteOrder does
                        // these in the opposite order.
                        getView().onOrderDetailGet(result.data);
                        view.hideLoading();
                    }
                });
    }

    public void deleteOrder(int orderId) {
        view.showLoading();
        mShopApi.deleteOrder(orderId + "").compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData result) {
                        view.hideLoading();
                        EventClass ec = new EventClass();
                        // The deleted id travels on the event because the list listener uses it to
                        // find which rows to remove.
                        ec.productOrderDeletedId = orderId;
                        RxBus.getDefault().send(ec, EventTag.PRODUCT_ORDER_DELETE_SUCCESS);
                        getView().onOrderDeleteSuccess(orderId);
                    }
                });
    }

    public void cancelOrder(int orderId) {
        view.showLoading();
        mShopApi.cancelOrder(orderId + "").compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData result) {
                        // Cancelling does not change local data. It asks the view to reload so the
                        // new status comes from the server, and sureOrder does the same.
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
