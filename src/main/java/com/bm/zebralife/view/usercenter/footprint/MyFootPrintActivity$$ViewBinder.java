/*
 * Looks up the title bar, the pull-to-refresh list container and the empty-state layout of
 * MyFootPrintActivity by id and stores them in its fields. A missing view, or one of a different
 * type, makes bind fail.
 */
package com.bm.zebralife.view.usercenter.footprint;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bm.zebralife.R;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;

public class MyFootPrintActivity$$ViewBinder<T extends com.bm.zebralife.view.usercenter.footprint.MyFootPrintActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TitleBarSimple) finder.castView(view, R.id.title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.ptr, "field 'ptr'");
    target.ptr = (PtrAutoLoadMoreLayout) finder.castView(view, R.id.ptr, "field 'ptr'");
    view = (View) finder.findRequiredView(source, R.id.ll_null_layout, "field 'llNullLayout'");
    target.llNullLayout = (LinearLayout) finder.castView(view, R.id.ll_null_layout, "field 'llNullLayout'");
  }

  /**
   * Only the three view fields are reset; listeners and the adapter set in init stay on the views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.ptr = null;
    target.llNullLayout = null;
  }
}
