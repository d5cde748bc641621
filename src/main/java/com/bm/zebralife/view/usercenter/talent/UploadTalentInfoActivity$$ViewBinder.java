/*
 * Connects UploadTalentInfoActivity's title, its two text inputs and its picture view to the
 * layout. Taps on the picture and on the submit button both go to one onViewClicked, which tells
 * them apart by view id.
 */
package com.bm.zebralife.view.usercenter.talent;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.zebralife.R;

public class UploadTalentInfoActivity$$ViewBinder<T extends com.bm.zebralife.view.usercenter.talent.UploadTalentInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_credential_name, "field 'etCredentialName'");
    target.etCredentialName = finder.castView(view, R.id.et_credential_name, "field 'etCredentialName'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onViewClicked'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    // The listener is debounced, so a quick second tap is dropped instead of opening the picker
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button is looked up only to attach its listener. No field holds it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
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
    target.etName = null;
    target.etCredentialName = null;
    target.ivPic = null;
  }
}
