/*
 * Shows one coupon order's details, deletes the order on request, and reloads when related events
 * arrive on the event bus. onViewAttach builds the coupon client and subscribes to two bus tags,
 * code status changed and refund success. Each of these asks the view to refresh, and both
 * subscriptions are composed with bindToLifeCycle. A successful delete sends the deleted order id
 * on the bus under the delete-success tag, which the coupon list presenter turns into removing
 * that row, and then this view is told.
 */
package com.bm.zebralife.presenter.usercenter.mycoupon;

import com.bm.zebralife.api.CouponApi;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.usercenter.mycoupon.CouponOrderDetailsActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.coupon.MyCouponDetailsBean;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.rxbus.RxBus;

public class CouponOrderDetailsActivityPresenter extends BasePresenter<CouponOrderDetailsActivityView> {
    private CouponApi mCouponApi;


    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mCouponApi = ApiFactory.getFactory().create(CouponApi.class);
        //优惠券兑换码状态改变
        RxBus.getDefault().toObservable(EventClass.class, EventTag.COUPON_CODE_STATUS_CHANGED)
                .compose(this.<EventClass>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                    @Override
                    public void receive(EventClass eventClass) {
                        // The event's payload is not read; the view decides how to reload.
                        getView().refreshData();
                    }
                });
//        退款成功
        RxBus.getDefault().toObservable(EventClass.class, EventTag.COUPON_REFUND_SUCCESS)
                .compose(this.<EventClass>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                    @Override
                    public void receive(EventClass eventClass) {
                        // Same handling as a status change: a refund anywhere that sends this tag
                        // makes the details reload.
                        getView().refreshData();
                    }
                });
    }

    /**
     * 得到优惠券订单详情
     *
     * @param couponId
     */
    public void getCouponOrderDetails(int couponId) {
        view.showLoading();
        // The int id becomes a string for the API, so 42 is sent as "42"; this is the same detail
        // endpoint the refund screen calls.
        mCouponApi.getMyCouponDetails(couponId + "").compose(new ResponseTransformer<BaseData<MyCouponDetailsBean>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<MyCouponDetailsBean>>(view) {
                    @Override
                    public void success(BaseData<MyCouponDetailsBean> data) {
                        getView().onCouponOrderDetailsGet(data.data);
                        view.hideLoading();
                    }
                });
    }

    /**
     * 删除优惠券订单
     *
     * @param couponOrderId
     */
    public void deleteCouponOrder(final int couponOrderId) {
        view.showLoading();
        mCouponApi.deleteCouponOrder(couponOrderId + "").compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData data) {
                        // Only couponOrderDeletedId is filled in; listeners on this tag read that
                        // field to know which order went away.
                        EventClass eventClass = new EventClass();
                        eventClass.couponOrderDeletedId = couponOrderId;
                        RxBus.getDefault().send(eventClass, EventTag.COUPON_ORDER_DELETE_SUCCESS);//通知我的优惠券列表删除成功
                        // The bus event is sent before loading is hidden and before this view
                        // hears of the success.
                        view.hideLoading();
                        getView().onCouponOrderDeleteSuccess();
                    }
                });
    }
}
