/*
 * Pages through the user's coupons, filtered by a status string, and keeps the shown list in step
 * with deletions and refunds. onViewAttach builds the coupon client and subscribes to two bus
 * tags. An order deleted elsewhere is removed from the view by its id, and a refund success makes
 * the view refresh. getMyCouponList follows the paging base class: the request may be refused, a
 * pull clears the list first, and the paging subscriber hands back the rows and the total page
 * count. deleteCouponOrder updates only this view and sends no bus event.
 */
package com.bm.zebralife.presenter.usercenter.mycoupon;

import com.bm.zebralife.api.CouponApi;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.usercenter.mycoupon.CouponStatusFragmentView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.bm.zebralife.model.coupon.MyCouponDetailsBean;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.pagination.presenter.PagePresenter;
import com.corelibs.subscriber.PaginationSubscriber;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.rxbus.RxBus;

import java.util.List;

public class CouponStatusFragmentPresenter extends PagePresenter<CouponStatusFragmentView> {
    private CouponApi mCouponApi;

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        // Both request methods use this client, so a view must be attached before either is
        // called.
        mCouponApi = ApiFactory.getFactory().create(CouponApi.class);
        //优惠券订单删除成功
        RxBus.getDefault().toObservable(EventClass.class, EventTag.COUPON_ORDER_DELETE_SUCCESS)
                .compose(this.<EventClass>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                    @Override
                    public void receive(EventClass eventClass) {
                        // The same view callback runs after a local delete, so a row removed on
                        // the detail screen and one removed here take the same path.
                        getView().onCoupOnOrderDeleted(eventClass.couponOrderDeletedId);
                    }
                });
        //退款成功
        RxBus.getDefault().toObservable(EventClass.class, EventTag.COUPON_REFUND_SUCCESS)
                .compose(this.<EventClass>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                    @Override
                    public void receive(EventClass eventClass) {
                        // A refund changes coupon states, so the whole list is reloaded rather
                        // than one row patched.
                        getView().refreshData();
                    }
                });

    }

    /**
     * 获得我的卡券列表
     *
     * @param status
     */
    public void getMyCouponList(String status, final boolean isPull) {
        // When doPagination returns false, no request is made and isPull has no effect.
        if (!this.doPagination(isPull)) {
            return;
        }
        if (isPull) {
            view.showLoading();
            getView().clearList();
        }
        // Arguments are page number, page size, user id and then status, all as strings; page 1
        // with size 10 sends "1" and "10", then the id and the status unchanged.
        mCouponApi.getMyCouponList(getPageNo() + "",
                getPageSize() + "", UserHelper.getUserId(), status)
                .compose(new ResponseTransformer<BaseData<BaseListData<MyCouponDetailsBean>>>(bindToLifeCycle()))
                .subscribe(new PaginationSubscriber<BaseData<BaseListData<MyCouponDetailsBean>>>(view, this, isPull) {
                    @Override
                    protected void onDataNotNull(BaseData<BaseListData<MyCouponDetailsBean>> data) {
                        getView().onMyCouponListGet(data.data.list);
                    }

                    @Override
                    protected Object getCondition(BaseData<BaseListData<MyCouponDetailsBean>> data, boolean dataNotNull) {
                        // The response's total page count is returned as the paging condition.
                        return data.data.totalPage;
                    }

                    @Override
                    protected List getListResult(BaseData<BaseListData<MyCouponDetailsBean>> data, boolean dataNotNull) {
                        // The result here is returned whenever the list is present, without
                        // checking dataNotNull; a missing list gives null.
                        if (data.data.list != null) {
                            return data.data.list;
                        }
                        return null;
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
                        // Only this view is told; unlike the detail presenter, no
                        // COUPON_ORDER_DELETE_SUCCESS event is sent, so bus listeners are not
                        // notified.
                        getView().onCoupOnOrderDeleted(couponOrderId);
                        view.hideLoading();
                    }
                });
    }
}
