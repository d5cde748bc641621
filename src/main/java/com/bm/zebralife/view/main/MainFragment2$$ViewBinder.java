/*
 * Connects four views of MainFragment2's layout to its fields and releases them again. bind looks
 * up each id in the source, requires it to be present, casts it to the field's type and stores it
 * on the target. unbind clears the same four fields, so after it runs the fragment no longer holds
 * those views.
 */
package com.bm.zebralife.view.main;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bm.zebralife.R;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;

public class MainFragment2$$ViewBinder<T extends MainFragment2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.ptr, "field 'ptr'");
    target.ptr = finder.castView(view, R.id.ptr, "field 'ptr'");
    view = finder.findRequiredView(source, R.id.ll_tab_container, "field 'llTabContainer'");
    target.llTabContainer = finder.castView(view, R.id.ll_tab_container, "field 'llTabContainer'");
    view = finder.findRequiredView(source, R.id.rl_null_layout, "field 'rlNullLayout'");
    target.rlNullLayout = finder.castView(view, R.id.rl_null_layout, "field 'rlNullLayout'");
  }

  /**
   * Sets to null exactly the fields that bind assigned, in the same order.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.ptr = null;
    target.llTabContainer = null;
    target.rlNullLayout = null;
  }
}
