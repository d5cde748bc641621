/*
 * Connects the submit-order screen's views and clicks to its activity, looking each one up by
 * resource id. bind assigns ten fields from the inflated layout. It also routes clicks on the two
 * address rows and the confirm button to the activity's single onViewClicked handler, which then
 * tells them apart by view id. unbind clears the same ten fields so the activity no longer holds
 * views after teardown.
 */
package com.bm.zebralife.view.shop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.zebralife.R;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.views.NoScrollingListView;

public class SubmitOrderActivity$$ViewBinder<T extends SubmitOrderActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup goes through findRequiredView, so a layout lacking any of these ids fails binding
   * outright instead of leaving a null field. The view variable is reused for every lookup, so
   * each listener is attached right after its own lookup, before the next reassignment.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_receive_name, "field 'tvReceiveName'");
    target.tvReceiveName = finder.castView(view, R.id.tv_receive_name, "field 'tvReceiveName'");
    view = finder.findRequiredView(source, R.id.tv_receive_phone, "field 'tvReceivePhone'");
    target.tvReceivePhone = finder.castView(view, R.id.tv_receive_phone, "field 'tvReceivePhone'");
    view = finder.findRequiredView(source, R.id.tv_receive_addr, "field 'tvReceiveAddr'");
    target.tvReceiveAddr = finder.castView(view, R.id.tv_receive_addr, "field 'tvReceiveAddr'");
    // The description string names both the field and the handler method, so a missing view
    // reports both uses in the failure message.
    view = finder.findRequiredView(source, R.id.ll_address_layout, "field 'llAddressLayout' and method 'onViewClicked'");
    target.llAddressLayout = finder.castView(view, R.id.ll_address_layout, "field 'llAddressLayout'");
    // DebouncingOnClickListener drops further clicks until the current one has been dispatched,
    // which keeps quick double taps from, for example, submitting an order twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_no_address_layout, "field 'llNoAddressLayout' and method 'onViewClicked'");
    target.llNoAddressLayout = finder.castView(view, R.id.ll_no_address_layout, "field 'llNoAddressLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.nslv_product_list, "field 'nslvProductList'");
    target.nslvProductList = finder.castView(view, R.id.nslv_product_list, "field 'nslvProductList'");
    view = finder.findRequiredView(source, R.id.tv_pay_money, "field 'tvPayMoney'");
    target.tvPayMoney = finder.castView(view, R.id.tv_pay_money, "field 'tvPayMoney'");
    view = finder.findRequiredView(source, R.id.tv_freight, "field 'tvFreight'");
    target.tvFreight = finder.castView(view, R.id.tv_freight, "field 'tvFreight'");
    view = finder.findRequiredView(source, R.id.tv_confirm_order, "field 'tvConfirmOrder' and method 'onViewClicked'");
    target.tvConfirmOrder = finder.castView(view, R.id.tv_confirm_order, "field 'tvConfirmOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.tvReceiveName = null;
    target.tvReceivePhone = null;
    target.tvReceiveAddr = null;
    target.llAddressLayout = null;
    target.llNoAddressLayout = null;
    target.nslvProductList = null;
    target.tvPayMoney = null;
    target.tvFreight = null;
    target.tvConfirmOrder = null;
  }
}
