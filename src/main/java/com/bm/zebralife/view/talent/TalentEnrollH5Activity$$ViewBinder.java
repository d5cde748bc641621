/*
 * Wires TalentEnrollH5Activity's views: bind finds the web view and title bar by id and puts a
 * debounced click handler on the enroll button that calls onViewClicked, and unbind clears the two
 * fields.
 */
package com.bm.zebralife.view.talent;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.zebralife.R;

public class TalentEnrollH5Activity$$ViewBinder<T extends TalentEnrollH5Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception when the id is missing from the layout, so a
    // renamed view breaks binding at once.
    view = finder.findRequiredView(source, R.id.web, "field 'web'");
    target.web = finder.castView(view, R.id.web, "field 'web'");
    view = finder.findRequiredView(source, R.id.title, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tv_talent_enroll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener stays attached to the button.
    target.web = null;
    target.titleBar = null;
  }
}
