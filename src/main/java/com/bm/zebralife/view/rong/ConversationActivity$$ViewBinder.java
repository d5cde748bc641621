/*
 * ButterKnife binder for ConversationActivity: bind finds the required R.id.title view in the
 * source and casts it into target.title, and unbind sets that field back to null.
 */
package com.bm.zebralife.view.rong;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.zebralife.R;

public class ConversationActivity$$ViewBinder<T extends ConversationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.title = null;
  }
}
