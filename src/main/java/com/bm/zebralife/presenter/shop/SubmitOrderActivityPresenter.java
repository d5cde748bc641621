/*
 * Submits a shop order and relays address events to the order screen. onViewAttach builds the
 * ShopApi proxy, and onStart subscribes to two RxBus tags: one carries a selected delivery address
 * and the other the id of a deleted address. Both subscriptions end with the presenter lifecycle.
 * submitOrder forwards its arguments to the API and gives the returned order data to the view.
 */
package com.bm.zebralife.presenter.shop;

import com.bm.zebralife.api.ShopApi;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.shop.SubmitOrderActivityView;
import com.bm.zebralife.model.OrderInfoBean;
import com.bm.zebralife.model.base.BaseData;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.rxbus.RxBus;

public class SubmitOrderActivityPresenter extends BasePresenter<SubmitOrderActivityView> {

    private ShopApi mShopApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mShopApi = ApiFactory.getFactory().create(ShopApi.class);
    }

    @Override
    public void onStart() {
        // Bus subscription is tied to onStart, unlike the API proxy, which is created on attach.
        registerEvent();
    }


    /**
     * Multi-item values such as productIds, specificationsIds and counts arrive as single strings
     * and are passed through unchanged, so any joining of several items is up to the caller.
     */
    public void submitOrder(String memberId,String productIds,String specificationsIds,String counts,String receivingWay,String receiveAddressId,String buyProductInfo,String type) {
        view.showLoading();
        mShopApi.submitOrder(memberId,productIds,specificationsIds,counts,receivingWay,receiveAddressId,buyProductInfo,type)
                    .compose(new ResponseTransformer<BaseData<OrderInfoBean>>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<OrderInfoBean>>(view) {
                        @Override
                        public void success(BaseData<OrderInfoBean> orderInfoData) {
                            // The view gets the order data before the loading indicator is hidden.
                            getView().onOrderPayInfoGetSuccess(orderInfoData.data);
                            view.hideLoading();
                        }


                    });
    }



    /**
     * Both listeners are keyed by EventTag and receive the same EventClass payload. Each reads a
     * different field: receiveAddress for a selection and receiveAddressDeletedId for a deletion.
     */
    private void registerEvent() {
        RxBus.getDefault().toObservable(EventClass.class, EventTag.EXPRESS_ADDRESS_SELECT)
             .compose(bindToLifeCycle())
             .subscribe(new RxBusSubscriber<EventClass>() {
                 @Override
                 public void receive(EventClass ec) {
                     //展示快递的现实信息
                     getView().onExpressAddressSelected(ec.receiveAddress);
                 }
             });

        RxBus.getDefault().toObservable(EventClass.class, EventTag.EXPRESS_ADDRESS_CHOICE_DELETE)
             .compose(bindToLifeCycle())
             .subscribe(new RxBusSubscriber<EventClass>() {
                 @Override
                 public void receive(EventClass ec) {
                     // Only the deleted id is forwarded; what to do with it is left to the view.
                     getView().onExpressAddressDeleted(ec.receiveAddressDeletedId);
                 }
             });
    }

}
