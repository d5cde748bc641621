/*
 * A ButterKnife binder for the sign-in screen. It finds five views in the given source, casts each
 * into the matching field of the activity, and routes clicks on the sign-in button to the
 * activity's onViewClicked. unbind clears the same five fields.
 */
package com.bm.zebralife.view.main.homepage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.zebralife.R;

public class SignInActivity$$ViewBinder<T extends SignInActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_sign_day_count, "field 'tvSignDayCount'");
    target.tvSignDayCount = finder.castView(view, R.id.tv_sign_day_count, "field 'tvSignDayCount'");
    view = finder.findRequiredView(source, R.id.tv_my_score, "field 'tvMyScore'");
    target.tvMyScore = finder.castView(view, R.id.tv_my_score, "field 'tvMyScore'");
    view = finder.findRequiredView(source, R.id.gv_my_continues_day, "field 'gvMyContinuesDay'");
    target.gvMyContinuesDay = finder.castView(view, R.id.gv_my_continues_day, "field 'gvMyContinuesDay'");
    // The description string names both the field and the method, so the error for a missing view
    // reports both.
    view = finder.findRequiredView(source, R.id.tv_sign_in, "field 'tvSignIn' and method 'onViewClicked'");
    target.tvSignIn = finder.castView(view, R.id.tv_sign_in, "field 'tvSignIn'");
    // DebouncingOnClickListener drops rapid repeat taps, so the presenter's signIn is not fired
    // twice by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.tvSignDayCount = null;
    target.tvMyScore = null;
    target.gvMyContinuesDay = null;
    target.tvSignIn = null;
  }
}
