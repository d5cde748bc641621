/*
 * Binds the coupon list fragment's pull-to-refresh list container and its empty-state layout by
 * id, treating a missing view as an error. unbind sets both fields back to null.
 */
package com.bm.zebralife.view.usercenter.mycoupon;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.zebralife.R;

public class CouponStatusFragment$$ViewBinder<T extends com.bm.zebralife.view.usercenter.mycoupon.CouponStatusFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptr, "field 'ptr'");
    target.ptr = finder.castView(view, R.id.ptr, "field 'ptr'");
    view = finder.findRequiredView(source, R.id.ll_null_layout, "field 'llNullLayout'");
    target.llNullLayout = finder.castView(view, R.id.ll_null_layout, "field 'llNullLayout'");
  }

  @Override
  public void unbind(T target) {
    target.ptr = null;
    target.llNullLayout = null;
  }
}
