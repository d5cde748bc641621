/*
 * Looks up each of the nine views the order screen needs in the source by resource id, casts it to
 * the type of its field and stores it on the target activity. unbind clears the same nine fields,
 * so the activity stops holding those views. bind must run before the activity reads any of these
 * fields.
 */
package com.bm.zebralife.view.usercenter.myorder;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.zebralife.R;
import com.bm.zebralife.widget.TitleBarSimple;

public class MyOrderActivity$$ViewBinder<T extends com.bm.zebralife.view.usercenter.myorder.MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of calls works the same way. findRequiredView fails, naming the quoted field, when
    // the id is not in the source. castView then fails if the view found is not of the field's
    // declared type, so a mismatch shows up here rather than later in the activity.
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TitleBarSimple) finder.castView(view, R.id.title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'");
    target.tvAll = (TextView) finder.castView(view, R.id.tv_all, "field 'tvAll'");
    view = (View) finder.findRequiredView(source, R.id.tv_wait_pay, "field 'tvWaitPay'");
    target.tvWaitPay = (TextView) finder.castView(view, R.id.tv_wait_pay, "field 'tvWaitPay'");
    view = (View) finder.findRequiredView(source, R.id.tv_wait_sure, "field 'tvWaitSure'");
    target.tvWaitSure = (TextView) finder.castView(view, R.id.tv_wait_sure, "field 'tvWaitSure'");
    view = (View) finder.findRequiredView(source, R.id.tv_finished, "field 'tvFinished'");
    target.tvFinished = (TextView) finder.castView(view, R.id.tv_finished, "field 'tvFinished'");
    view = (View) finder.findRequiredView(source, R.id.tv_refund, "field 'tvRefund'");
    target.tvRefund = (TextView) finder.castView(view, R.id.tv_refund, "field 'tvRefund'");
    view = (View) finder.findRequiredView(source, R.id.linearLayout1, "field 'linearLayout1'");
    target.linearLayout1 = (LinearLayout) finder.castView(view, R.id.linearLayout1, "field 'linearLayout1'");
    view = (View) finder.findRequiredView(source, R.id.iv_tab_bottom_line, "field 'ivTabBottomLine'");
    target.ivTabBottomLine = (ImageView) finder.castView(view, R.id.iv_tab_bottom_line, "field 'ivTabBottomLine'");
    view = (View) finder.findRequiredView(source, R.id.vp_order_fragment_container, "field 'vpOrderFragmentContainer'");
    target.vpOrderFragmentContainer = (ViewPager) finder.castView(view, R.id.vp_order_fragment_container, "field 'vpOrderFragmentContainer'");
  }

  /**
   * Nulls every field that bind set, in the same order. After this the target must not touch these
   * views until bind runs again.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.tvAll = null;
    target.tvWaitPay = null;
    target.tvWaitSure = null;
    target.tvFinished = null;
    target.tvRefund = null;
    target.linearLayout1 = null;
    target.ivTabBottomLine = null;
    target.vpOrderFragmentContainer = null;
  }
}
