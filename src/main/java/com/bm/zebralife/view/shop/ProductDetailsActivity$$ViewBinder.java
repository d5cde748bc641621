/*
 * Connects ProductDetailsActivity's detail views to its fields and its clickable areas to
 * onViewClicked. bind looks each id up in source and stores fourteen views in fields. It attaches
 * debounced listeners to five views: the merchant name, the back icon, the buy button, and the
 * serve and comment rows. Each listener forwards the tapped view, so the handler branches on its
 * id. unbind nulls the fourteen fields again.
 */
package com.bm.zebralife.view.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.zebralife.R;

/**
 * The bound on T lets bind assign the package-visible fields of ProductDetailsActivity or of a
 * subclass.
 */
public class ProductDetailsActivity$$ViewBinder<T extends ProductDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids makes binding fail
   * with the quoted field description instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner_product_detail, "field 'bannerProductDetail'");
    target.bannerProductDetail = finder.castView(view, R.id.banner_product_detail, "field 'bannerProductDetail'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tv_product_description, "field 'tvProductDescription'");
    target.tvProductDescription = finder.castView(view, R.id.tv_product_description, "field 'tvProductDescription'");
    view = finder.findRequiredView(source, R.id.tv_product_price, "field 'tvProductPrice'");
    target.tvProductPrice = finder.castView(view, R.id.tv_product_price, "field 'tvProductPrice'");
    view = finder.findRequiredView(source, R.id.tv_product_original_price, "field 'tvProductOriginalPrice'");
    target.tvProductOriginalPrice = finder.castView(view, R.id.tv_product_original_price, "field 'tvProductOriginalPrice'");
    view = finder.findRequiredView(source, R.id.tv_product_postal_price, "field 'tvProductPostalPrice'");
    target.tvProductPostalPrice = finder.castView(view, R.id.tv_product_postal_price, "field 'tvProductPostalPrice'");
    view = finder.findRequiredView(source, R.id.tv_product_stock, "field 'tvProductStock'");
    target.tvProductStock = finder.castView(view, R.id.tv_product_stock, "field 'tvProductStock'");
    view = finder.findRequiredView(source, R.id.tv_product_sales, "field 'tvProductSales'");
    target.tvProductSales = finder.castView(view, R.id.tv_product_sales, "field 'tvProductSales'");
    // The merchant name is both stored and clickable; its listener forwards to the same
    // onViewClicked as every other listener in bind.
    view = finder.findRequiredView(source, R.id.tv_merchant_name, "field 'tvMerchantName' and method 'onViewClicked'");
    target.tvMerchantName = finder.castView(view, R.id.tv_merchant_name, "field 'tvMerchantName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_product_evaluate_num, "field 'tvProductEvaluateNum'");
    target.tvProductEvaluateNum = finder.castView(view, R.id.tv_product_evaluate_num, "field 'tvProductEvaluateNum'");
    view = finder.findRequiredView(source, R.id.tv_product_good_evaluate_rate, "field 'tvProductGoodEvaluateRate'");
    target.tvProductGoodEvaluateRate = finder.castView(view, R.id.tv_product_good_evaluate_rate, "field 'tvProductGoodEvaluateRate'");
    view = finder.findRequiredView(source, R.id.wv_product_detail, "field 'wvProductDetail'");
    target.wvProductDetail = finder.castView(view, R.id.wv_product_detail, "field 'wvProductDetail'");
    // The back icon and the buy button likewise get a field plus a debounced listener that hands
    // the tapped view to onViewClicked.
    view = finder.findRequiredView(source, R.id.iv_product_details_back, "field 'ivProductDetailsBack' and method 'onViewClicked'");
    target.ivProductDetailsBack = finder.castView(view, R.id.iv_product_details_back, "field 'ivProductDetailsBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_product_details_go_to_buy, "field 'btnProductDetailsGoToBuy' and method 'onViewClicked'");
    target.btnProductDetailsGoToBuy = finder.castView(view, R.id.btn_product_details_go_to_buy, "field 'btnProductDetailsGoToBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_serve_in_product_detail and ll_comment_list get listeners only and no field, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_serve_in_product_detail, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_comment_list, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls exactly the fourteen fields that bind assigned; the listeners stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.bannerProductDetail = null;
    target.tvProductName = null;
    target.tvProductDescription = null;
    target.tvProductPrice = null;
    target.tvProductOriginalPrice = null;
    target.tvProductPostalPrice = null;
    target.tvProductStock = null;
    target.tvProductSales = null;
    target.tvMerchantName = null;
    target.tvProductEvaluateNum = null;
    target.tvProductGoodEvaluateRate = null;
    target.wvProductDetail = null;
    target.ivProductDetailsBack = null;
    target.btnProductDetailsGoToBuy = null;
  }
}
