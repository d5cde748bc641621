/*
 * Connects the upload-credential screen's five view fields to views found by resource id in
 * source, and clears them again. bind looks up each view with findRequiredView, which fails with
 * the given field description if the layout lacks that id, then castView casts it to the field's
 * declared type. No click listeners are set here. unbind nulls the same five fields, so they are
 * only valid between a bind and the next unbind.
 */
package com.bm.zebralife.view.single;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.zebralife.R;

// Generated code from Butter Knife. Do not modify!
public class UploadCredentialActivity$$ViewBinder<T extends com.bm.zebralife.view.single.UploadCredentialActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The local view is reused as scratch for each of the five lookups in turn.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tbs_upload_credential_title, "field 'tbsUploadCredentialTitle'");
    target.tbsUploadCredentialTitle = finder.castView(view, R.id.tbs_upload_credential_title, "field 'tbsUploadCredentialTitle'");
    view = finder.findRequiredView(source, R.id.edt_upload_credential_username, "field 'edtUploadCredentialUsername'");
    target.edtUploadCredentialUsername = finder.castView(view, R.id.edt_upload_credential_username, "field 'edtUploadCredentialUsername'");
    view = finder.findRequiredView(source, R.id.edt_upload_credential_credential_name, "field 'edtUploadCredentialCredentialName'");
    target.edtUploadCredentialCredentialName = finder.castView(view, R.id.edt_upload_credential_credential_name, "field 'edtUploadCredentialCredentialName'");
    view = finder.findRequiredView(source, R.id.gv_upload_credential, "field 'gvUploadCredential'");
    target.gvUploadCredential = finder.castView(view, R.id.gv_upload_credential, "field 'gvUploadCredential'");
    view = finder.findRequiredView(source, R.id.btn_upload_credential_submit, "field 'btnUploadCredentialSubmit'");
    target.btnUploadCredentialSubmit = finder.castView(view, R.id.btn_upload_credential_submit, "field 'btnUploadCredentialSubmit'");
  }

  @Override public void unbind(T target) {
    target.tbsUploadCredentialTitle = null;
    target.edtUploadCredentialUsername = null;
    target.edtUploadCredentialCredentialName = null;
    target.gvUploadCredential = null;
    target.btnUploadCredentialSubmit = null;
  }
}
