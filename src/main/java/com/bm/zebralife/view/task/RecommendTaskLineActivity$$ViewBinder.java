/*
 * Fills the route screen's title bar and list fields by id, failing with the given description if
 * either view is missing, and nulls both fields in unbind; no listeners are set.
 */
package com.bm.zebralife.view.task;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.zebralife.R;

// Generated code from Butter Knife. Do not modify!
public class RecommendTaskLineActivity$$ViewBinder<T extends com.bm.zebralife.view.task.RecommendTaskLineActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.lv_task_route, "field 'lvTaskRoute'");
    target.lvTaskRoute = finder.castView(view, R.id.lv_task_route, "field 'lvTaskRoute'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.lvTaskRoute = null;
  }
}
