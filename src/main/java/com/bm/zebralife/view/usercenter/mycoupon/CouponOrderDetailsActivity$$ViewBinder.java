/*
 * Wires the coupon order details screen's views into the activity. bind finds each required view
 * in the source by its id, casts it to the field's type and stores it on the target. The refund,
 * pay-now and delete buttons each also get a debounced click listener that passes the clicked view
 * to target.onViewClicked, which tells them apart by id. unbind sets the view fields back to null
 * so the target keeps no views after teardown.
 */
package com.bm.zebralife.view.usercenter.mycoupon;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.zebralife.R;

public class CouponOrderDetailsActivity$$ViewBinder<T extends com.bm.zebralife.view.usercenter.mycoupon.CouponOrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field so a failed lookup can report which binding broke.
    // findRequiredView treats a missing view as an error instead of returning null.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.iv_coupon_picture, "field 'ivCouponPicture'");
    target.ivCouponPicture = finder.castView(view, R.id.iv_coupon_picture, "field 'ivCouponPicture'");
    view = finder.findRequiredView(source, R.id.tv_coupon_name, "field 'tvCouponName'");
    target.tvCouponName = finder.castView(view, R.id.tv_coupon_name, "field 'tvCouponName'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_sum_money, "field 'tvSumMoney'");
    target.tvSumMoney = finder.castView(view, R.id.tv_sum_money, "field 'tvSumMoney'");
    // This one view serves both a field and the click method, so the description names both, and
    // the same View is cast into the field and then given the listener.
    view = finder.findRequiredView(source, R.id.tv_refund, "field 'tvRefund' and method 'onViewClicked'");
    target.tvRefund = finder.castView(view, R.id.tv_refund, "field 'tvRefund'");
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // finished, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the refund button; all three buttons share the one onViewClicked target.
    view = finder.findRequiredView(source, R.id.tv_go_pay_now, "field 'tvGoPayNow' and method 'onViewClicked'");
    target.tvGoPayNow = finder.castView(view, R.id.tv_go_pay_now, "field 'tvGoPayNow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_valid_date, "field 'tvValidDate'");
    target.tvValidDate = finder.castView(view, R.id.tv_valid_date, "field 'tvValidDate'");
    view = finder.findRequiredView(source, R.id.nslv_coupon_code, "field 'nslvCouponCode'");
    target.nslvCouponCode = finder.castView(view, R.id.nslv_coupon_code, "field 'nslvCouponCode'");
    view = finder.findRequiredView(source, R.id.nslv_use_shop_list, "field 'nslvUseShopList'");
    target.nslvUseShopList = finder.castView(view, R.id.nslv_use_shop_list, "field 'nslvUseShopList'");
    view = finder.findRequiredView(source, R.id.tv_order_information, "field 'tvOrderInformation'");
    target.tvOrderInformation = finder.castView(view, R.id.tv_order_information, "field 'tvOrderInformation'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same fourteen fields bind set. The click listeners stay attached to the views
    // themselves.
    target.title = null;
    target.tvOrderNum = null;
    target.tvOrderStatus = null;
    target.ivCouponPicture = null;
    target.tvCouponName = null;
    target.tvNum = null;
    target.tvSumMoney = null;
    target.tvRefund = null;
    target.tvGoPayNow = null;
    target.tvDelete = null;
    target.tvValidDate = null;
    target.nslvCouponCode = null;
    target.nslvUseShopList = null;
    target.tvOrderInformation = null;
  }
}
