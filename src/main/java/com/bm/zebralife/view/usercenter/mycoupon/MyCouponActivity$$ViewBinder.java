/*
 * Wires MyCouponActivity's bound view fields to the views of its inflated layout. bind looks up
 * each id on the source, fails if the id is absent, and casts the view to the field's type; unbind
 * later nulls the same six fields. ButterKnife calls bind once the layout is in place, so the
 * activity can use these fields from its init step on.
 */
package com.bm.zebralife.view.usercenter.mycoupon;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.zebralife.R;
import com.bm.zebralife.widget.TitleBarSimple;

public class MyCouponActivity$$ViewBinder<T extends MyCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted text names the
    // field in that error, so a renamed layout id fails loudly here instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'");
    target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
    view = finder.findRequiredView(source, R.id.tv_wait_use, "field 'tvWaitUse'");
    target.tvWaitUse = finder.castView(view, R.id.tv_wait_use, "field 'tvWaitUse'");
    view = finder.findRequiredView(source, R.id.tv_finished, "field 'tvFinished'");
    target.tvFinished = finder.castView(view, R.id.tv_finished, "field 'tvFinished'");
    view = finder.findRequiredView(source, R.id.iv_tab_bottom_line, "field 'ivTabBottomLine'");
    target.ivTabBottomLine = finder.castView(view, R.id.iv_tab_bottom_line, "field 'ivTabBottomLine'");
    view = finder.findRequiredView(source, R.id.vp_fragment_container, "field 'vpFragmentContainer'");
    target.vpFragmentContainer = finder.castView(view, R.id.vp_fragment_container, "field 'vpFragmentContainer'");
  }

  /**
   * Clearing the references releases the activity's hold on the view tree; the fields must not be
   * used after this runs.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.tvAll = null;
    target.tvWaitUse = null;
    target.tvFinished = null;
    target.ivTabBottomLine = null;
    target.vpFragmentContainer = null;
  }
}
