/*
 * Connects the order detail screen's fields to views in its layout and wires its five action
 * buttons to one shared click handler. bind looks up each view by id in source, casts it to the
 * field's type and stores it on target. For the buttons, bind also attaches a listener that passes
 * the clicked view to target.onViewClicked, which tells them apart by id. unbind later clears the
 * same nineteen fields, so bind must run before any of them is read.
 */
package com.bm.zebralife.view.usercenter.myorder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.zebralife.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local View is reused for every lookup, and each listener is attached to the view just
    // found before the variable is overwritten by the next lookup.
    View view;
    // findRequiredView throws instead of returning null when the id is not found in source, and
    // the quoted text names the field in that error; castView likewise fails when the view is not
    // of the field's declared type.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_pay_status, "field 'tvPayStatus'");
    target.tvPayStatus = finder.castView(view, R.id.tv_pay_status, "field 'tvPayStatus'");
    view = finder.findRequiredView(source, R.id.nsls_product_list, "field 'nslsProductList'");
    target.nslsProductList = finder.castView(view, R.id.nsls_product_list, "field 'nslsProductList'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_reveive_name, "field 'tvOrderDetailReveiveName'");
    target.tvOrderDetailReveiveName = finder.castView(view, R.id.tv_order_detail_reveive_name, "field 'tvOrderDetailReveiveName'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_reveive_phone, "field 'tvOrderDetailReveivePhone'");
    target.tvOrderDetailReveivePhone = finder.castView(view, R.id.tv_order_detail_reveive_phone, "field 'tvOrderDetailReveivePhone'");
    view = finder.findRequiredView(source, R.id.tv_reveive_addr, "field 'tvReveiveAddr'");
    target.tvReveiveAddr = finder.castView(view, R.id.tv_reveive_addr, "field 'tvReveiveAddr'");
    view = finder.findRequiredView(source, R.id.tv_pay_money, "field 'tvPayMoney'");
    target.tvPayMoney = finder.castView(view, R.id.tv_pay_money, "field 'tvPayMoney'");
    view = finder.findRequiredView(source, R.id.tv_freight, "field 'tvFreight'");
    target.tvFreight = finder.castView(view, R.id.tv_freight, "field 'tvFreight'");
    view = finder.findRequiredView(source, R.id.tv_product_num, "field 'tvProductNum'");
    target.tvProductNum = finder.castView(view, R.id.tv_product_num, "field 'tvProductNum'");
    view = finder.findRequiredView(source, R.id.v_place_holder_1, "field 'vPlaceHolder1'");
    // The placeholder fields are declared as plain View, so no cast is needed and the found view
    // is stored directly.
    target.vPlaceHolder1 = view;
    view = finder.findRequiredView(source, R.id.v_place_holder_2, "field 'vPlaceHolder2'");
    target.vPlaceHolder2 = view;
    view = finder.findRequiredView(source, R.id.v_place_holder_3, "field 'vPlaceHolder3'");
    target.vPlaceHolder3 = view;
    // The description names both the field and the method because this one view feeds both; the
    // same pattern repeats for the next four buttons.
    view = finder.findRequiredView(source, R.id.tv_cancel_order, "field 'tvCancelOrder' and method 'onViewClicked'");
    target.tvCancelOrder = finder.castView(view, R.id.tv_cancel_order, "field 'tvCancelOrder'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once rather than twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // The view is passed through unchanged; onViewClicked switches on its id to decide the
          // action.
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_go_pay, "field 'tvGoPay' and method 'onViewClicked'");
    target.tvGoPay = finder.castView(view, R.id.tv_go_pay, "field 'tvGoPay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_add_comment, "field 'tvAddComment' and method 'onViewClicked'");
    target.tvAddComment = finder.castView(view, R.id.tv_add_comment, "field 'tvAddComment'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_delete_order, "field 'tvDeleteOrder' and method 'onViewClicked'");
    target.tvDeleteOrder = finder.castView(view, R.id.tv_delete_order, "field 'tvDeleteOrder'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_order_operations, "field 'llOrderOperations'");
    target.llOrderOperations = finder.castView(view, R.id.ll_order_operations, "field 'llOrderOperations'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.tvOrderNum = null;
    target.tvPayStatus = null;
    target.nslsProductList = null;
    target.tvOrderDetailReveiveName = null;
    target.tvOrderDetailReveivePhone = null;
    target.tvReveiveAddr = null;
    target.tvPayMoney = null;
    target.tvFreight = null;
    target.tvProductNum = null;
    target.vPlaceHolder1 = null;
    target.vPlaceHolder2 = null;
    target.vPlaceHolder3 = null;
    target.tvCancelOrder = null;
    target.tvGoPay = null;
    target.tvSure = null;
    target.tvAddComment = null;
    target.tvDeleteOrder = null;
    target.llOrderOperations = null;
  }
}
