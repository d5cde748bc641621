/*
 * Connects MainFragment1's title and ptr fields to their layout views by id in bind, and sets both
 * back to null in unbind.
 */
package com.bm.zebralife.view.main;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.zebralife.R;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;

public class MainFragment1$$ViewBinder<T extends com.bm.zebralife.view.main.MainFragment1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is missing from the layout, and
    // castView converts the found view to the field's type.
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
