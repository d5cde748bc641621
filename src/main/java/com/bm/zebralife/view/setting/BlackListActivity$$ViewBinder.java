/*
 * ButterKnife binder for BlackListActivity: bind finds the required title, pull-to-refresh list
 * and empty-hint views in the source and casts each into its field. It throws if any of them is
 * absent. unbind nulls all three.
 */
package com.bm.zebralife.view.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.zebralife.R;

public class BlackListActivity$$ViewBinder<T extends BlackListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.ptr, "field 'ptr'");
    target.ptr = finder.castView(view, R.id.ptr, "field 'ptr'");
    view = finder.findRequiredView(source, R.id.ll_null_layout, "field 'llNullLayout'");
    target.llNullLayout = finder.castView(view, R.id.ll_null_layout, "field 'llNullLayout'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.ptr = null;
    target.llNullLayout = null;
  }
}
