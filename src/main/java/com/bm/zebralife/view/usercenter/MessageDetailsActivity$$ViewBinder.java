/*
 * Binds the message details screen's title bar, pull-to-refresh list container and empty-state
 * layout onto the activity's fields; bind must run before those fields are read.
 */
package com.bm.zebralife.view.usercenter;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.zebralife.R;

public class MessageDetailsActivity$$ViewBinder<T extends MessageDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tbs_message_details_title, "field 'title'");
    target.title = finder.castView(view, R.id.tbs_message_details_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.ptr_message_details, "field 'ptrMessageDetails'");
    target.ptrMessageDetails = finder.castView(view, R.id.ptr_message_details, "field 'ptrMessageDetails'");
    view = finder.findRequiredView(source, R.id.ll_null_layout, "field 'llNullLayout'");
    target.llNullLayout = finder.castView(view, R.id.ll_null_layout, "field 'llNullLayout'");
  }

  /**
   * Clears the three fields that bind set; there are no click listeners here, so nothing else was
   * wired.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.ptrMessageDetails = null;
    target.llNullLayout = null;
  }
}
