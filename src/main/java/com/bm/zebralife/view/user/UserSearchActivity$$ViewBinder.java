/*
 * Fills the search screen's title bar, refreshable user list and empty-result layout from the
 * inflated views by id, and ButterKnife fails the bind if any of them is absent. The list field
 * comes from the view with id ptr_coupon_list. unbind nulls all three fields.
 */
package com.bm.zebralife.view.user;

import android.view.View;

import butterknife.ButterKnife;

public class UserSearchActivity$$ViewBinder<T extends UserSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.bm.zebralife.R.id.title, "field 'title'");
    target.title = finder.castView(view, com.bm.zebralife.R.id.title, "field 'title'");
    view = finder.findRequiredView(source, com.bm.zebralife.R.id.ptr_coupon_list, "field 'ptr'");
    target.ptr = finder.castView(view, com.bm.zebralife.R.id.ptr_coupon_list, "field 'ptr'");
    view = finder.findRequiredView(source, com.bm.zebralife.R.id.ll_user_null, "field 'llUserNull'");
    target.llUserNull = finder.castView(view, com.bm.zebralife.R.id.ll_user_null, "field 'llUserNull'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.ptr = null;
    target.llUserNull = null;
  }
}
