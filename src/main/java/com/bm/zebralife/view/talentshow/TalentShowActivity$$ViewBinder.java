/*
 * Wires TalentShowActivity's four view fields and two click handlers to views found in the given
 * source by resource id, and clears those fields again in unbind. bind must run after the layout
 * holding these ids exists. Every lookup is required, so a missing id fails the bind instead of
 * leaving a null field.
 */
package com.bm.zebralife.view.talentshow;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.zebralife.R;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;

public class TalentShowActivity$$ViewBinder<T extends TalentShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.ll_tab_container, "field 'llTabContainer'");
    target.llTabContainer = finder.castView(view, R.id.ll_tab_container, "field 'llTabContainer'");
    view = finder.findRequiredView(source, R.id.ptr, "field 'ptr'");
    target.ptr = finder.castView(view, R.id.ptr, "field 'ptr'");
    view = finder.findRequiredView(source, R.id.ll_null_layout, "field 'llNullLayout'");
    target.llNullLayout = finder.castView(view, R.id.ll_null_layout, "field 'llNullLayout'");
    // The edit-labels and publish icons share one debounced listener target, onViewClicked, which
    // tells them apart by the clicked view's id.
    view = finder.findRequiredView(source, R.id.iv_edit_interest_labels, "method 'onViewClicked'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_publish_forum, "method 'onViewClicked'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are released here; the click listeners stay attached to their views.
    target.title = null;
    target.llTabContainer = null;
    target.ptr = null;
    target.llNullLayout = null;
  }
}
