/*
 * Binds the three views of MyFootPrintActivity by id (title bar, pull-to-refresh list, empty-state
 * layout) and clears them again on unbind; any missing id fails in bind because each lookup uses
 * findRequiredView.
 */
package com.bm.zebralife.view.usercenter;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.zebralife.R;

public class MyFootPrintActivity$$ViewBinder<T extends MyFootPrintActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.ptr, "field 'ptr'");
    target.ptr = finder.castView(view, R.id.ptr, "field 'ptr'");
    view = finder.findRequiredView(source, R.id.ll_null_layout, "field 'llNullLayout'");
    target.llNullLayout = finder.castView(view, R.id.ll_null_layout, "field 'llNullLayout'");
  }

  /**
   * Nulls only the field references so the activity no longer holds the views after teardown.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.ptr = null;
    target.llNullLayout = null;
  }
}
