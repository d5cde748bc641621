/*
 * ButterKnife binder for ChangePasswordActivity: bind finds each required view by id and casts it
 * into its field. For the three visibility toggles and the confirm button it also installs a click
 * listener. Every listener forwards the clicked view to target.onViewClicked, which tells the
 * views apart by id. unbind only nulls the fields.
 */
package com.bm.zebralife.view.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.zebralife.R;

public class ChangePasswordActivity$$ViewBinder<T extends com.bm.zebralife.view.setting.ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tbs_change_password_title, "field 'tbsChangePasswordTitle'");
    target.tbsChangePasswordTitle = finder.castView(view, R.id.tbs_change_password_title, "field 'tbsChangePasswordTitle'");
    view = finder.findRequiredView(source, R.id.et_password1, "field 'etPassword1'");
    target.etPassword1 = finder.castView(view, R.id.et_password1, "field 'etPassword1'");
    view = finder.findRequiredView(source, R.id.iv_pwd_visibility1, "field 'ivPwdVisibility1'");
    target.ivPwdVisibility1 = finder.castView(view, R.id.iv_pwd_visibility1, "field 'ivPwdVisibility1'");
    // The description names both the field and the method, so the error raised for a missing view
    // mentions the click binding too.
    view = finder.findRequiredView(source, R.id.rl_pwd_visibility1, "field 'rlPwdVisibility1' and method 'onViewClicked'");
    target.rlPwdVisibility1 = finder.castView(view, R.id.rl_pwd_visibility1, "field 'rlPwdVisibility1'");
    // DebouncingOnClickListener ignores a second click that arrives before the main thread runs
    // the post that re-enables clicks. A fast double tap therefore toggles visibility only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_password2, "field 'etPassword2'");
    target.etPassword2 = finder.castView(view, R.id.et_password2, "field 'etPassword2'");
    view = finder.findRequiredView(source, R.id.iv_pwd_visibility2, "field 'ivPwdVisibility2'");
    target.ivPwdVisibility2 = finder.castView(view, R.id.iv_pwd_visibility2, "field 'ivPwdVisibility2'");
    view = finder.findRequiredView(source, R.id.rl_pwd_visibility2, "field 'rlPwdVisibility2' and method 'onViewClicked'");
    target.rlPwdVisibility2 = finder.castView(view, R.id.rl_pwd_visibility2, "field 'rlPwdVisibility2'");
    // Same forwarding for the second toggle. Each listener is a separate instance, but all four
    // call the one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_password3, "field 'etPassword3'");
    target.etPassword3 = finder.castView(view, R.id.et_password3, "field 'etPassword3'");
    view = finder.findRequiredView(source, R.id.iv_pwd_visibility3, "field 'ivPwdVisibility3'");
    target.ivPwdVisibility3 = finder.castView(view, R.id.iv_pwd_visibility3, "field 'ivPwdVisibility3'");
    view = finder.findRequiredView(source, R.id.rl_pwd_visibility3, "field 'rlPwdVisibility3' and method 'onViewClicked'");
    target.rlPwdVisibility3 = finder.castView(view, R.id.rl_pwd_visibility3, "field 'rlPwdVisibility3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button shares that handler; its R.id.tv_sure_btn case runs the checks and the
    // submit.
    view = finder.findRequiredView(source, R.id.tv_sure_btn, "field 'tvSureBtn' and method 'onViewClicked'");
    target.tvSureBtn = finder.castView(view, R.id.tv_sure_btn, "field 'tvSureBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Resets each of the eleven bound fields to null, in the same order as bind.
   */
  @Override
  public void unbind(T target) {
    target.tbsChangePasswordTitle = null;
    target.etPassword1 = null;
    target.ivPwdVisibility1 = null;
    target.rlPwdVisibility1 = null;
    target.etPassword2 = null;
    target.ivPwdVisibility2 = null;
    target.rlPwdVisibility2 = null;
    target.etPassword3 = null;
    target.ivPwdVisibility3 = null;
    target.rlPwdVisibility3 = null;
    target.tvSureBtn = null;
  }
}
