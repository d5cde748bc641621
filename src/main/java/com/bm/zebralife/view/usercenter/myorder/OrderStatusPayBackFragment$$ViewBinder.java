/*
 * Binds the refresh list and the empty-state layout of an OrderStatusPayBackFragment from its
 * inflated view and sets both fields back to null on unbind. A missing id fails inside
 * findRequiredView, and the quoted field name appears in the error.
 */
package com.bm.zebralife.view.usercenter.myorder;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.zebralife.R;

public class OrderStatusPayBackFragment$$ViewBinder<T extends com.bm.zebralife.view.usercenter.myorder.OrderStatusPayBackFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptr_order_state, "field 'ptr_all'");
    target.ptr_all = finder.castView(view, R.id.ptr_order_state, "field 'ptr_all'");
    view = finder.findRequiredView(source, R.id.ll_null_layout, "field 'llNullLayout'");
    target.llNullLayout = finder.castView(view, R.id.ll_null_layout, "field 'llNullLayout'");
  }

  @Override
  public void unbind(T target) {
    target.ptr_all = null;
    target.llNullLayout = null;
  }
}
