/*
 * Binds the register screen's views into the activity's fields and sends clicks from five of them
 * to one handler. bind finds each required view by id in the source, casts it to the field's type
 * and stores it on the target, attaching a click listener where the field also has a click method.
 * unbind nulls the same twelve fields, so bind must run first and the fields are unusable after
 * unbind.
 */
package com.bm.zebralife.view.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.zebralife.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and it also receives setOnClickListener right after a
    // clickable field is assigned, so the listener always lands on the view just found.
    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field and method in that error, so a renamed or removed id fails at bind time
    // instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.et_phone_num, "field 'etPhoneNum'");
    target.etPhoneNum = finder.castView(view, R.id.et_phone_num, "field 'etPhoneNum'");
    view = finder.findRequiredView(source, R.id.tv_get_identify_code, "field 'tvGetIdentifyCode' and method 'onViewClicked'");
    target.tvGetIdentifyCode = finder.castView(view, R.id.tv_get_identify_code, "field 'tvGetIdentifyCode'");
    // Each of the five clickable views gets its own DebouncingOnClickListener, which drops rapid
    // repeat clicks, yet all of them call the same onViewClicked, which then tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_identify_code, "field 'etIdentifyCode'");
    target.etIdentifyCode = finder.castView(view, R.id.et_identify_code, "field 'etIdentifyCode'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.iv_pwd_visibility, "field 'ivPwdVisibility'");
    target.ivPwdVisibility = finder.castView(view, R.id.iv_pwd_visibility, "field 'ivPwdVisibility'");
    view = finder.findRequiredView(source, R.id.rl_pwd_visibility, "field 'rlPwdVisibility' and method 'onViewClicked'");
    target.rlPwdVisibility = finder.castView(view, R.id.rl_pwd_visibility, "field 'rlPwdVisibility'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_invitation_code, "field 'etInvitationCode'");
    target.etInvitationCode = finder.castView(view, R.id.et_invitation_code, "field 'etInvitationCode'");
    // The check box gets no listener here; it is ticked either by tapping the box itself or
    // through the llAgreeProtocol click handler.
    view = finder.findRequiredView(source, R.id.cb_register_protocol, "field 'cbRegisterProtocol'");
    target.cbRegisterProtocol = finder.castView(view, R.id.cb_register_protocol, "field 'cbRegisterProtocol'");
    view = finder.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onViewClicked'");
    target.tvProtocol = finder.castView(view, R.id.tv_protocol, "field 'tvProtocol'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_agree_protocol, "field 'llAgreeProtocol' and method 'onViewClicked'");
    target.llAgreeProtocol = finder.castView(view, R.id.ll_agree_protocol, "field 'llAgreeProtocol'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The fields cleared here are exactly the twelve assigned in bind, so the activity keeps no
    // view references after unbinding.
    target.title = null;
    target.etPhoneNum = null;
    target.tvGetIdentifyCode = null;
    target.etIdentifyCode = null;
    target.etPassword = null;
    target.ivPwdVisibility = null;
    target.rlPwdVisibility = null;
    target.etInvitationCode = null;
    target.cbRegisterProtocol = null;
    target.tvProtocol = null;
    target.llAgreeProtocol = null;
    target.tvNext = null;
  }
}
