/*
 * Binds the coupon list screen's views to fields on the target activity through ButterKnife and
 * sends clicks on three of those views to its onViewClicked handler. bind looks up each required
 * view by resource id through the Finder, casts it to the field's type and assigns it. The quoted
 * strings name the field or method so a failed lookup can report what it was for. unbind clears
 * the same fields so the activity stops holding view references; it is meant to follow a matching
 * bind.
 */
package com.bm.zebralife.view.coupon;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.zebralife.R;

public class CouponListActivity$$ViewBinder<T extends com.bm.zebralife.view.coupon.CouponListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The category label is both stored in a field and given a click listener, so one lookup
    // serves both uses.
    view = finder.findRequiredView(source, R.id.tv_coupon_list_type, "field 'tvCouponListType' and method 'onViewClicked'");
    target.tvCouponListType = finder.castView(view, R.id.tv_coupon_list_type, "field 'tvCouponListType'");
    // ButterKnife's DebouncingOnClickListener drops rapid repeat taps before forwarding the click
    // to the activity.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_coupon_list_type, "field 'ivCouponListType'");
    target.ivCouponListType = finder.castView(view, R.id.iv_coupon_list_type, "field 'ivCouponListType'");
    view = finder.findRequiredView(source, R.id.iv_coupon_list_price_up, "field 'ivCouponListPriceUp'");
    target.ivCouponListPriceUp = finder.castView(view, R.id.iv_coupon_list_price_up, "field 'ivCouponListPriceUp'");
    view = finder.findRequiredView(source, R.id.iv_coupon_list_price_down, "field 'ivCouponListPriceDown'");
    target.ivCouponListPriceDown = finder.castView(view, R.id.iv_coupon_list_price_down, "field 'ivCouponListPriceDown'");
    view = finder.findRequiredView(source, R.id.iv_coupon_list_sales_up, "field 'ivCouponListSalesUp'");
    target.ivCouponListSalesUp = finder.castView(view, R.id.iv_coupon_list_sales_up, "field 'ivCouponListSalesUp'");
    view = finder.findRequiredView(source, R.id.iv_coupon_list_sales_down, "field 'ivCouponListSalesDown'");
    target.ivCouponListSalesDown = finder.castView(view, R.id.iv_coupon_list_sales_down, "field 'ivCouponListSalesDown'");
    view = finder.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    // vDivider is declared as a plain View, so the found view is assigned without a cast.
    target.vDivider = view;
    view = finder.findRequiredView(source, R.id.ptr_coupon_list, "field 'ptrCouponList'");
    target.ptrCouponList = finder.castView(view, R.id.ptr_coupon_list, "field 'ptrCouponList'");
    view = finder.findRequiredView(source, R.id.ll_coupon_list_have_no_coupon, "field 'llCouponListHaveNoCoupon'");
    target.llCouponListHaveNoCoupon = finder.castView(view, R.id.ll_coupon_list_have_no_coupon, "field 'llCouponListHaveNoCoupon'");
    // The price and sales labels only receive click listeners and have no fields, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_coupon_list_price, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_coupon_list_sales, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay attached to
   * their views.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.tvCouponListType = null;
    target.ivCouponListType = null;
    target.ivCouponListPriceUp = null;
    target.ivCouponListPriceDown = null;
    target.ivCouponListSalesUp = null;
    target.ivCouponListSalesDown = null;
    target.vDivider = null;
    target.ptrCouponList = null;
    target.llCouponListHaveNoCoupon = null;
  }
}
