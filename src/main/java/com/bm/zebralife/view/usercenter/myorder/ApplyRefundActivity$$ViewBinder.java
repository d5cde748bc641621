/*
 * Binds the refund screen's views onto an activity's package-visible fields and wires up its
 * confirm button, using ButterKnife's Finder. bind looks up each view by resource id in the
 * source, casts it to the field's type and stores it. unbind clears the same fields. bind must run
 * after the layout is in place, because every lookup is required.
 */
package com.bm.zebralife.view.usercenter.myorder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.zebralife.R;

public class ApplyRefundActivity$$ViewBinder<T extends com.bm.zebralife.view.usercenter.myorder.ApplyRefundActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception that names the description string when the id is
    // absent, so binding stops at the first of these ten ids the layout lacks.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.sp_apply_type, "field 'spApplyType'");
    target.spApplyType = finder.castView(view, R.id.sp_apply_type, "field 'spApplyType'");
    view = finder.findRequiredView(source, R.id.sp_refund_reason, "field 'spRefundReason'");
    target.spRefundReason = finder.castView(view, R.id.sp_refund_reason, "field 'spRefundReason'");
    view = finder.findRequiredView(source, R.id.sp_refund_product_num, "field 'spRefundProductNum'");
    target.spRefundProductNum = finder.castView(view, R.id.sp_refund_product_num, "field 'spRefundProductNum'");
    view = finder.findRequiredView(source, R.id.ll_apply_num, "field 'llApplyNum'");
    target.llApplyNum = finder.castView(view, R.id.ll_apply_num, "field 'llApplyNum'");
    view = finder.findRequiredView(source, R.id.tv_return_money, "field 'tvReturnMoney'");
    target.tvReturnMoney = finder.castView(view, R.id.tv_return_money, "field 'tvReturnMoney'");
    view = finder.findRequiredView(source, R.id.ll_apply_money, "field 'llApplyMoney'");
    target.llApplyMoney = finder.castView(view, R.id.ll_apply_money, "field 'llApplyMoney'");
    view = finder.findRequiredView(source, R.id.et_input_content, "field 'etInputContent'");
    target.etInputContent = finder.castView(view, R.id.et_input_content, "field 'etInputContent'");
    view = finder.findRequiredView(source, R.id.nsgv_images, "field 'nsgvImages'");
    target.nsgvImages = finder.castView(view, R.id.nsgv_images, "field 'nsgvImages'");
    // This one view serves both a field and the click method, so the description names both.
    view = finder.findRequiredView(source, R.id.btn_confirm_apply, "field 'btnConfirmApply' and method 'onViewClicked'");
    target.btnConfirmApply = finder.castView(view, R.id.btn_confirm_apply, "field 'btnConfirmApply'");
    // The debouncing listener drops further clicks until its re-enable runnable has run on the
    // main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind. The listener on the button is not removed here.
    target.title = null;
    target.spApplyType = null;
    target.spRefundReason = null;
    target.spRefundProductNum = null;
    target.llApplyNum = null;
    target.tvReturnMoney = null;
    target.llApplyMoney = null;
    target.etInputContent = null;
    target.nsgvImages = null;
    target.btnConfirmApply = null;
  }
}
