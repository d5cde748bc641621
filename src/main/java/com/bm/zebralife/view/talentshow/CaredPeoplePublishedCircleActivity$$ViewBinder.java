/*
 * Connects the title bar, the pull-to-refresh list and the empty-state layout to the activity's
 * fields, and fails with the quoted description if any view is missing. unbind sets all three
 * fields back to null. No click listeners are attached here.
 */
package com.bm.zebralife.view.talentshow;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.zebralife.R;

public class CaredPeoplePublishedCircleActivity$$ViewBinder<T extends CaredPeoplePublishedCircleActivity> implements ButterKnife.ViewBinder<T> {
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
