/*
 * Binds the followed-people screen's title bar, list container and empty-state layout to its
 * fields, and makes the circle entry a click target. The entry has no field: its view only gets a
 * debounced listener that calls the no-argument onViewClicked, so unbind has just three fields to
 * clear.
 */
package com.bm.zebralife.view.usercenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.zebralife.R;

public class MyCarePeopleListActivity$$ViewBinder<T extends MyCarePeopleListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.ptr, "field 'ptr'");
    target.ptr = finder.castView(view, R.id.ptr, "field 'ptr'");
    view = finder.findRequiredView(source, R.id.ll_null_layout, "field 'llNullLayout'");
    target.llNullLayout = finder.castView(view, R.id.ll_null_layout, "field 'llNullLayout'");
    // This view is looked up only to attach the listener, but a missing id still fails the bind.
    view = finder.findRequiredView(source, R.id.ll_circle_enter, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.ptr = null;
    target.llNullLayout = null;
  }
}
