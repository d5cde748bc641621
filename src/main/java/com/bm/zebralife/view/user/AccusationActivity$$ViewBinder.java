/*
 * Connects the report screen's layout to its fields and click handler. bind finds the title bar
 * and the reason list by id, casts them into the activity's fields, and sends taps on the submit
 * view to onViewClicked through a debouncing listener. unbind clears the two fields again.
 */
package com.bm.zebralife.view.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AccusationActivity$$ViewBinder<T extends AccusationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.bm.zebralife.R.id.title, "field 'title'");
    target.title = finder.castView(view, com.bm.zebralife.R.id.title, "field 'title'");
    view = finder.findRequiredView(source, com.bm.zebralife.R.id.lv_accusation_types, "field 'lvAccusationTypes'");
    target.lvAccusationTypes = finder.castView(view, com.bm.zebralife.R.id.lv_accusation_types, "field 'lvAccusationTypes'");
    view = finder.findRequiredView(source, com.bm.zebralife.R.id.tv_accusation, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the two fields are cleared; the click listener set in bind stays on its view.
    target.title = null;
    target.lvAccusationTypes = null;
  }
}
