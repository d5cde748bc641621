/*
 * Looks up the input field, title bar and confirm button of InputNumActivity by id; each is
 * required and must have the declared type. The button's clicks are routed to onViewClicked, and
 * unbind sets the three fields back to null.
 */
package com.bm.zebralife.view.usercenter.footprint;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.zebralife.R;
import com.bm.zebralife.widget.TitleBarSimple;

public class InputNumActivity$$ViewBinder<T extends com.bm.zebralife.view.usercenter.footprint.InputNumActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.et_coupon_num, "field 'etCouponNum'");
    target.etCouponNum = (EditText) finder.castView(view, R.id.et_coupon_num, "field 'etCouponNum'");
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TitleBarSimple) finder.castView(view, R.id.title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.tv_sure_btn, "field 'tvSureBtn' and method 'onViewClicked'");
    target.tvSureBtn = (Button) finder.castView(view, R.id.tv_sure_btn, "field 'tvSureBtn'");
    // The debouncing listener drops taps that follow each other too quickly. A double tap
    // therefore calls onViewClicked once and does not send the same entry twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked();
        }
      });
  }

  @Override public void unbind(T target) {
    target.etCouponNum = null;
    target.title = null;
    target.tvSureBtn = null;
  }
}
