/*
 * Connects BindMobileInputPwdActivity to its layout by binding its title bar, password field,
 * visibility icon and visibility area. Taps on the visibility area and the finish button go to
 * onViewClicked(View) through debouncing listeners, and unbind clears the four stored fields.
 */
package com.bm.zebralife.view.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.zebralife.R;

public class BindMobileInputPwdActivity$$ViewBinder<T extends com.bm.zebralife.view.login.BindMobileInputPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.title = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.etPassword = finder.castView((View) finder.findRequiredView(source, R.id.et_password, "field 'etPassword'"), R.id.et_password, "field 'etPassword'");
    target.ivPwdVisibility = finder.castView((View) finder.findRequiredView(source, R.id.iv_pwd_visibility, "field 'ivPwdVisibility'"), R.id.iv_pwd_visibility, "field 'ivPwdVisibility'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.rl_pwd_visibility, "field 'rlPwdVisibility' and method 'onViewClicked'");
    target.rlPwdVisibility = finder.castView(view, R.id.rl_pwd_visibility, "field 'rlPwdVisibility'");
    // The debouncing listener drops taps that arrive in quick succession, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The finish button is fetched only for its listener and has no field, which is why unbind
    // clears just four.
    view = (View) finder.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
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
    target.etPassword = null;
    target.ivPwdVisibility = null;
    target.rlPwdVisibility = null;
  }
}
