/*
 * Connects BindMobileGetIdentifyCodeActivity to its layout. Each required view is found by id and
 * cast into the matching target field. The five tappable ones are the get-code text, the
 * password-visibility area, the next button, the protocol text and the agree-protocol row. Each
 * gets a debouncing listener that hands the tapped view to the single onViewClicked(View), which
 * then switches on its id. unbind nulls all eleven bound fields so the activity keeps no views
 * afterward.
 */
package com.bm.zebralife.view.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.zebralife.R;

public class BindMobileGetIdentifyCodeActivity$$ViewBinder<T extends com.bm.zebralife.view.login.BindMobileGetIdentifyCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an exception if the id is absent from the layout, and the quoted
    // description names the field in that message.
    target.title = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.etIdentityCode = finder.castView((View) finder.findRequiredView(source, R.id.et_identity_code, "field 'etIdentityCode'"), R.id.et_identity_code, "field 'etIdentityCode'");
    // One local is reused for every view that needs both a field and a listener; each block
    // assigns the field and attaches its listener before the next lookup overwrites it.
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_get_identify_code, "field 'tvGetIdentifyCode' and method 'onViewClicked'");
    target.tvGetIdentifyCode = finder.castView(view, R.id.tv_get_identify_code, "field 'tvGetIdentifyCode'");
    // Passing p0 lets one handler serve all five views; a tap does something only if the
    // activity's switch has a case for that id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPwdVisibility = finder.castView((View) finder.findRequiredView(source, R.id.iv_pwd_visibility, "field 'ivPwdVisibility'"), R.id.iv_pwd_visibility, "field 'ivPwdVisibility'");
    view = (View) finder.findRequiredView(source, R.id.rl_pwd_visibility, "field 'rlPwdVisibility' and method 'onViewClicked'");
    target.rlPwdVisibility = finder.castView(view, R.id.rl_pwd_visibility, "field 'rlPwdVisibility'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etInvitationCode = finder.castView((View) finder.findRequiredView(source, R.id.et_invitation_code, "field 'etInvitationCode'"), R.id.et_invitation_code, "field 'etInvitationCode'");
    // The checkbox itself gets no listener here; only the surrounding row and the protocol text
    // are wired to onViewClicked.
    target.cbRegisterProtocol = finder.castView((View) finder.findRequiredView(source, R.id.cb_register_protocol, "field 'cbRegisterProtocol'"), R.id.cb_register_protocol, "field 'cbRegisterProtocol'");
    view = (View) finder.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onViewClicked'");
    target.tvProtocol = finder.castView(view, R.id.tv_protocol, "field 'tvProtocol'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_agree_protocol, "field 'llAgreeProtocol' and method 'onViewClicked'");
    target.llAgreeProtocol = finder.castView(view, R.id.ll_agree_protocol, "field 'llAgreeProtocol'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword = finder.castView((View) finder.findRequiredView(source, R.id.et_password, "field 'etPassword'"), R.id.et_password, "field 'etPassword'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here, so the list must change together with bind when a
    // view is added or removed.
    target.title = null;
    target.etIdentityCode = null;
    target.tvGetIdentifyCode = null;
    target.ivPwdVisibility = null;
    target.rlPwdVisibility = null;
    target.tvNext = null;
    target.etInvitationCode = null;
    target.cbRegisterProtocol = null;
    target.tvProtocol = null;
    target.llAgreeProtocol = null;
    target.etPassword = null;
  }
}
