/*
 * Connects each view field of CouponDetailsActivity to the view with the matching resource id,
 * wires the buy button's click to the activity, and later clears those fields again. bind looks up
 * each id in source through the Finder, casts the view to the field's type and stores it on the
 * target, while unbind nulls the same fourteen fields. bind must run before the activity touches
 * any of these fields, and after unbind all of them are null.
 */
package com.bm.zebralife.view.coupon;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.zebralife.R;

/**
 * The type parameter lets one binder serve the activity or a subclass of it, because it only reads
 * and writes the package-visible fields declared there.
 */
public class CouponDetailsActivity$$ViewBinder<T extends com.bm.zebralife.view.coupon.CouponDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for each lookup in turn. Every lookup is required, so a layout
   * lacking any of these ids stops binding with an error that names the field from its description
   * string, and fields assigned before that point stay set.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    // castView converts the found view to the field's declared type, here the title bar class; a
    // view of another type fails with the same field description.
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_coupon_details_name, "field 'tvCouponDetailsName'");
    target.tvCouponDetailsName = finder.castView(view, R.id.tv_coupon_details_name, "field 'tvCouponDetailsName'");
    view = finder.findRequiredView(source, R.id.tv_coupon_details_price, "field 'tvCouponDetailsPrice'");
    target.tvCouponDetailsPrice = finder.castView(view, R.id.tv_coupon_details_price, "field 'tvCouponDetailsPrice'");
    view = finder.findRequiredView(source, R.id.tv_coupon_details_shop_price, "field 'tvCouponDetailsShopPrice'");
    target.tvCouponDetailsShopPrice = finder.castView(view, R.id.tv_coupon_details_shop_price, "field 'tvCouponDetailsShopPrice'");
    view = finder.findRequiredView(source, R.id.tv_coupon_details_stock, "field 'tvCouponDetailsStock'");
    target.tvCouponDetailsStock = finder.castView(view, R.id.tv_coupon_details_stock, "field 'tvCouponDetailsStock'");
    view = finder.findRequiredView(source, R.id.tv_coupon_details_bought, "field 'tvCouponDetailsBought'");
    target.tvCouponDetailsBought = finder.castView(view, R.id.tv_coupon_details_bought, "field 'tvCouponDetailsBought'");
    // The shop list field takes the list widget type, so this id must point at that kind of view
    // in the layout.
    view = finder.findRequiredView(source, R.id.nslv_shop_details_shop_message, "field 'nslvShopDetailsShopMessage'");
    target.nslvShopDetailsShopMessage = finder.castView(view, R.id.nslv_shop_details_shop_message, "field 'nslvShopDetailsShopMessage'");
    view = finder.findRequiredView(source, R.id.tv_coupon_details_use_range, "field 'tvCouponDetailsUseRange'");
    target.tvCouponDetailsUseRange = finder.castView(view, R.id.tv_coupon_details_use_range, "field 'tvCouponDetailsUseRange'");
    view = finder.findRequiredView(source, R.id.tv_coupon_details_invalid_date, "field 'tvCouponDetailsInvalidDate'");
    target.tvCouponDetailsInvalidDate = finder.castView(view, R.id.tv_coupon_details_invalid_date, "field 'tvCouponDetailsInvalidDate'");
    view = finder.findRequiredView(source, R.id.tv_coupon_details_use_ruler, "field 'tvCouponDetailsUseRuler'");
    target.tvCouponDetailsUseRuler = finder.castView(view, R.id.tv_coupon_details_use_ruler, "field 'tvCouponDetailsUseRuler'");
    view = finder.findRequiredView(source, R.id.tv_coupon_details_refund_instructions, "field 'tvCouponDetailsRefundInstructions'");
    target.tvCouponDetailsRefundInstructions = finder.castView(view, R.id.tv_coupon_details_refund_instructions, "field 'tvCouponDetailsRefundInstructions'");
    view = finder.findRequiredView(source, R.id.tv_coupon_details_text, "field 'tvCouponDetailsText'");
    target.tvCouponDetailsText = finder.castView(view, R.id.tv_coupon_details_text, "field 'tvCouponDetailsText'");
    view = finder.findRequiredView(source, R.id.civ_coupon_details_show_details, "field 'civCouponDetailsShowDetails'");
    target.civCouponDetailsShowDetails = finder.castView(view, R.id.civ_coupon_details_show_details, "field 'civCouponDetailsShowDetails'");
    // The description names both the field and the click method, so a missing button is reported
    // against both.
    view = finder.findRequiredView(source, R.id.btn_coupon_detail_buy, "field 'btnCouponDetailBuy' and method 'onViewClicked'");
    target.btnCouponDetailBuy = finder.castView(view, R.id.btn_coupon_detail_buy, "field 'btnCouponDetailBuy'");
    // The listener goes on the found view itself, not through the field. The debouncing base class
    // drops clicks that arrive before it re-enables itself, so a burst of rapid taps calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Only the field references are dropped; the click listener set in bind stays on the button
   * view.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.tvCouponDetailsName = null;
    target.tvCouponDetailsPrice = null;
    target.tvCouponDetailsShopPrice = null;
    target.tvCouponDetailsStock = null;
    target.tvCouponDetailsBought = null;
    target.nslvShopDetailsShopMessage = null;
    target.tvCouponDetailsUseRange = null;
    target.tvCouponDetailsInvalidDate = null;
    target.tvCouponDetailsUseRuler = null;
    target.tvCouponDetailsRefundInstructions = null;
    target.tvCouponDetailsText = null;
    target.civCouponDetailsShowDetails = null;
    target.btnCouponDetailBuy = null;
  }
}
