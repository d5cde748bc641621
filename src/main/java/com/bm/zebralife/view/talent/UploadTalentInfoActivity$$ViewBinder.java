/*
 * Connects the talent upload screen's views to the activity's fields, and sends taps on the
 * picture and on the submit button to its one onViewClicked handler. unbind later clears the five
 * view fields.
 */
package com.bm.zebralife.view.talent;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.zebralife.R;

public class UploadTalentInfoActivity$$ViewBinder<T extends UploadTalentInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found in source by its id and cast to the field's type; findRequiredView fails
   * with the quoted description if the view is missing. The view variable is reused, so a listener
   * set right after a lookup belongs to that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_credential_name, "field 'etCredentialName'");
    target.etCredentialName = finder.castView(view, R.id.et_credential_name, "field 'etCredentialName'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onViewClicked'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    // onViewClicked tells the picture and the submit button apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tag_name, "field 'tvTagName'");
    target.tvTagName = finder.castView(view, R.id.tv_tag_name, "field 'tvTagName'");
    // The submit button has no field. It only gets a listener.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.etName = null;
    target.etCredentialName = null;
    target.ivPic = null;
    target.tvTagName = null;
  }
}
