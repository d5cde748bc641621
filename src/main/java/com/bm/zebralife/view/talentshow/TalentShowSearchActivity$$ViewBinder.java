/*
 * Binds TalentShowSearchActivity's search title bar and pull-to-refresh list by resource id. Both
 * views are required, so a missing one fails the bind, and unbind nulls both fields again.
 */
package com.bm.zebralife.view.talentshow;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.zebralife.R;
import com.bm.zebralife.widget.TitleBarSearch;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;

public class TalentShowSearchActivity$$ViewBinder<T extends TalentShowSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.ptr, "field 'ptr'");
    target.ptr = finder.castView(view, R.id.ptr, "field 'ptr'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.ptr = null;
  }
}
