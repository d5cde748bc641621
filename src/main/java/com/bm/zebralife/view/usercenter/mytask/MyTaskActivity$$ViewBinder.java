/*
 * Connects MyTaskActivity's @Bind fields to the views of its inflated layout through ButterKnife.
 * bind looks up each id in the source, casts the view to the field's type and stores it on the
 * target. unbind sets the same seven fields back to null, so the activity holds no views
 * afterwards. bind must run before the activity touches any of these fields.
 */
package com.bm.zebralife.view.usercenter.mytask;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.zebralife.R;
import com.bm.zebralife.widget.TitleBarSimple;

public class MyTaskActivity$$ViewBinder<T extends MyTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error naming the quoted field when the id is absent from the
    // layout, so a missing view fails at bind time rather than showing up later as a null field.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TitleBarSimple) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_received, "field 'tvReceived'");
    target.tvReceived = (TextView) finder.castView(view, R.id.tv_received, "field 'tvReceived'");
    view = finder.findRequiredView(source, R.id.tv_doing, "field 'tvDoing'");
    target.tvDoing = (TextView) finder.castView(view, R.id.tv_doing, "field 'tvDoing'");
    view = finder.findRequiredView(source, R.id.tv_finished, "field 'tvFinished'");
    target.tvFinished = (TextView) finder.castView(view, R.id.tv_finished, "field 'tvFinished'");
    view = finder.findRequiredView(source, R.id.linearLayout1, "field 'linearLayout1'");
    target.linearLayout1 = (LinearLayout) finder.castView(view, R.id.linearLayout1, "field 'linearLayout1'");
    view = finder.findRequiredView(source, R.id.iv_tab_bottom_line, "field 'ivTabBottomLine'");
    target.ivTabBottomLine = (ImageView) finder.castView(view, R.id.iv_tab_bottom_line, "field 'ivTabBottomLine'");
    view = finder.findRequiredView(source, R.id.vp_task_fragment_container, "field 'vpTaskFragmentContainer'");
    target.vpTaskFragmentContainer = (ViewPager) finder.castView(view, R.id.vp_task_fragment_container,
        "field 'vpTaskFragmentContainer'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind sets, so a field added to bind needs a matching line here.
    target.title = null;
    target.tvReceived = null;
    target.tvDoing = null;
    target.tvFinished = null;
    target.linearLayout1 = null;
    target.ivTabBottomLine = null;
    target.vpTaskFragmentContainer = null;
  }
}
