/*
 * Puts the views of the refund screen into the matching fields of ApplyRefundActivity, found by
 * resource id, and connects the refund button to its onViewClicked handler. bind finds each view
 * with findRequiredView, casts it to the field's type and stores it. unbind clears the same nine
 * fields again. bind has to run before the activity reads any of these fields.
 */
package com.bm.zebralife.view.usercenter.mycoupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.zebralife.R;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.views.NoScrollingListView;

/**
 * The bound on T makes sure the target has every field and the onViewClicked method used below, so
 * the compiler checks the assignments.
 */
public class ApplyRefundActivity$$ViewBinder<T extends com.bm.zebralife.view.usercenter.mycoupon.ApplyRefundActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each view in turn between the find step and the cast step, so no extra
    // variables are needed.
    View view;
    // findRequiredView reports an error naming the field when the id is missing from the layout. A
    // layout without one of these views therefore fails at bind time, not later as a null field.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    // castView checks the view's actual type against the field's type, and its error message
    // quotes the same field description.
    target.title = (TitleBarSimple) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_coupon_apply_for_refund_order_number, "field 'tvCouponApplyForRefundOrderNumber'");
    target.tvCouponApplyForRefundOrderNumber = (TextView) finder.castView(view, R.id.tv_coupon_apply_for_refund_order_number, "field 'tvCouponApplyForRefundOrderNumber'");
    view = finder.findRequiredView(source, R.id.iv_coupon_apply_for_refund_picture, "field 'ivCouponApplyForRefundPicture'");
    target.ivCouponApplyForRefundPicture = (ImageView) finder.castView(view, R.id.iv_coupon_apply_for_refund_picture, "field 'ivCouponApplyForRefundPicture'");
    view = finder.findRequiredView(source, R.id.tv_coupon_apply_for_refund_name, "field 'tvCouponApplyForRefundName'");
    target.tvCouponApplyForRefundName = (TextView) finder.castView(view, R.id.tv_coupon_apply_for_refund_name, "field 'tvCouponApplyForRefundName'");
    view = finder.findRequiredView(source, R.id.tv_coupon_apply_for_refund_num, "field 'tvCouponApplyForRefundNum'");
    target.tvCouponApplyForRefundNum = (TextView) finder.castView(view, R.id.tv_coupon_apply_for_refund_num, "field 'tvCouponApplyForRefundNum'");
    view = finder.findRequiredView(source, R.id.tv_coupon_apply_for_refund_total, "field 'tvCouponApplyForRefundTotal'");
    target.tvCouponApplyForRefundTotal = (TextView) finder.castView(view, R.id.tv_coupon_apply_for_refund_total, "field 'tvCouponApplyForRefundTotal'");
    view = finder.findRequiredView(source, R.id.tv_coupon_apply_for_refund_validity, "field 'tvCouponApplyForRefundValidity'");
    target.tvCouponApplyForRefundValidity = (TextView) finder.castView(view, R.id.tv_coupon_apply_for_refund_validity, "field 'tvCouponApplyForRefundValidity'");
    view = finder.findRequiredView(source, R.id.nslv_coupon_apply_for_refund_coupon_code, "field 'nslvCouponApplyForRefundCouponCode'");
    target.nslvCouponApplyForRefundCouponCode = (NoScrollingListView) finder.castView(view, R.id.nslv_coupon_apply_for_refund_coupon_code, "field 'nslvCouponApplyForRefundCouponCode'");
    view = finder.findRequiredView(source, R.id.tv_coupon_apply_for_refund_money, "field 'tvCouponApplyForRefundMoney'");
    target.tvCouponApplyForRefundMoney = (TextView) finder.castView(view, R.id.tv_coupon_apply_for_refund_money, "field 'tvCouponApplyForRefundMoney'");
    // The refund button is never stored in a field. It is looked up only so a click listener can
    // be attached, which is why its description names a method.
    view = finder.findRequiredView(source, R.id.tv_refund, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not send two
    // refund requests in the same instant.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        // target is final so the anonymous listener can capture it and call the annotated handler
        // on the activity.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.tvCouponApplyForRefundOrderNumber = null;
    target.ivCouponApplyForRefundPicture = null;
    target.tvCouponApplyForRefundName = null;
    target.tvCouponApplyForRefundNum = null;
    target.tvCouponApplyForRefundTotal = null;
    target.tvCouponApplyForRefundValidity = null;
    target.nslvCouponApplyForRefundCouponCode = null;
    target.tvCouponApplyForRefundMoney = null;
  }
}
