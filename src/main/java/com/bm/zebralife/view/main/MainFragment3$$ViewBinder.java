/*
 * Connects the title bar and refresh layout of MainFragment3 to its fields: bind looks up each
 * required id and casts it to the field's type, and unbind sets both fields back to null.
 */
package com.bm.zebralife.view.main;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.zebralife.R;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;

public class MainFragment3$$ViewBinder<T extends MainFragment3> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.ptr, "field 'ptr'");
    target.ptr = finder.castView(view, R.id.ptr, "field 'ptr'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.ptr = null;
  }
}
