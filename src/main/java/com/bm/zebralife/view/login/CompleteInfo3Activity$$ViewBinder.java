/*
 * Connects CompleteInfo3Activity's title bar and interest list to their fields, and routes clicks
 * on the next button to onViewClicked. The button is not kept in a field, so unbind clears only
 * the two fields that bind set.
 */
package com.bm.zebralife.view.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.zebralife.R;

public class CompleteInfo3Activity$$ViewBinder<T extends CompleteInfo3Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.lv_user_interests, "field 'lvUserInterests'");
    target.lvUserInterests = finder.castView(view, R.id.lv_user_interests, "field 'lvUserInterests'");
    // The button is looked up only to attach the listener, so the description names just the
    // method.
    view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.lvUserInterests = null;
  }
}
