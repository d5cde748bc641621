/*
 * A ButterKnife binder for the payment result screen. It finds the title bar, status image, status
 * text and order button in the source and stores them in the activity's fields. It also routes
 * debounced clicks on the button to onViewClicked, and unbind nulls those four fields.
 */
package com.bm.zebralife.view.pay;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.zebralife.R;

public class PayResultActivity$$ViewBinder<T extends PayResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the source. A layout that lacks any of
    // these ids therefore fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_pay_status, "field 'ivPayStatus'");
    target.ivPayStatus = finder.castView(view, R.id.iv_pay_status, "field 'ivPayStatus'");
    view = finder.findRequiredView(source, R.id.tv_pay_status, "field 'tvPayStatus'");
    target.tvPayStatus = finder.castView(view, R.id.tv_pay_status, "field 'tvPayStatus'");
    view = finder.findRequiredView(source, R.id.btn_scan_order, "field 'btnScanOrder' and method 'onViewClicked'");
    target.btnScanOrder = finder.castView(view, R.id.btn_scan_order, "field 'btnScanOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.ivPayStatus = null;
    target.tvPayStatus = null;
    target.btnScanOrder = null;
  }
}
