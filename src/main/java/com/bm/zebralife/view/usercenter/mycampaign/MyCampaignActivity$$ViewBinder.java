/*
 * Binds the title bar, the pull-to-refresh layout and the empty-state layout of MyCampaignActivity
 * by id, failing with a message naming the field if a view is missing, and nulls all three on
 * unbind so the activity stops referencing them.
 */
package com.bm.zebralife.view.usercenter.mycampaign;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bm.zebralife.R;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;

public class MyCampaignActivity$$ViewBinder<T extends MyCampaignActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.<TitleBarSimple>castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.ptr, "field 'ptr'");
    target.ptr = finder.<PtrAutoLoadMoreLayout>castView(view, R.id.ptr, "field 'ptr'");
    view = finder.findRequiredView(source, R.id.ll_null_layout, "field 'llNullLayout'");
    target.llNullLayout = finder.<LinearLayout>castView(view, R.id.ll_null_layout, "field 'llNullLayout'");
  }

  /**
   * Clears each field that bind sets, in the same order.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.ptr = null;
    target.llNullLayout = null;
  }
}
