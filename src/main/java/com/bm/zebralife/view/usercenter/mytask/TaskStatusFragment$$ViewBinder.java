/*
 * Connects TaskStatusFragment's pull-to-refresh layout and its empty-state container to views in
 * the fragment's layout through ButterKnife. bind looks up and casts each required id, failing
 * with the quoted field name if it is missing, and unbind nulls both fields.
 */
package com.bm.zebralife.view.usercenter.mytask;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bm.zebralife.R;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;

public class TaskStatusFragment$$ViewBinder<T extends TaskStatusFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptr, "field 'ptr'");
    target.ptr = (PtrAutoLoadMoreLayout) finder.castView(view, R.id.ptr, "field 'ptr'");
    view = finder.findRequiredView(source, R.id.rl_null_layout, "field 'rlNullLayout'");
    target.rlNullLayout = (LinearLayout) finder.castView(view, R.id.rl_null_layout, "field 'rlNullLayout'");
  }

  @Override
  public void unbind(T target) {
    target.ptr = null;
    target.rlNullLayout = null;
  }
}
