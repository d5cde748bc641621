/*
 * Wires ChoiceSpecificationActivity's views to its fields and routes its clicks to one handler.
 * bind looks up each required view under source and casts it into the matching field. Clickable
 * views also get a debounced listener that forwards the tapped view to onViewClicked, which tells
 * the buttons apart by id. unbind nulls the fields again, so the activity keeps no view references
 * after teardown.
 */
package com.bm.zebralife.view.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.zebralife.R;

/**
 * The type bound lets bind write the package-visible fields of ChoiceSpecificationActivity and of
 * any subclass of it.
 */
public class ChoiceSpecificationActivity$$ViewBinder<T extends ChoiceSpecificationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is absent from source, so the
   * layout must contain every id used here; castView uses its description to name the field when
   * the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_product_num, "field 'tvProductNO'");
    target.tvProductNO = finder.castView(view, R.id.tv_product_num, "field 'tvProductNO'");
    view = finder.findRequiredView(source, R.id.iv_product_image, "field 'ivProductImage'");
    target.ivProductImage = finder.castView(view, R.id.iv_product_image, "field 'ivProductImage'");
    view = finder.findRequiredView(source, R.id.tv_product_price, "field 'tvProductPrice'");
    target.tvProductPrice = finder.castView(view, R.id.tv_product_price, "field 'tvProductPrice'");
    view = finder.findRequiredView(source, R.id.tv_product_store_count, "field 'tvProductStoreCount'");
    target.tvProductStoreCount = finder.castView(view, R.id.tv_product_store_count, "field 'tvProductStoreCount'");
    view = finder.findRequiredView(source, R.id.ft_specifications, "field 'ftSpecifications'");
    target.ftSpecifications = finder.castView(view, R.id.ft_specifications, "field 'ftSpecifications'");
    // This view gets both a field and a click listener; the four click ids in bind match the four
    // in the activity's @OnClick list.
    view = finder.findRequiredView(source, R.id.iv_count_add, "field 'ivCountAdd' and method 'onViewClicked'");
    target.ivCountAdd = finder.castView(view, R.id.iv_count_add, "field 'ivCountAdd'");
    // DebouncingOnClickListener collapses rapid repeated taps, so one quick double tap on a
    // quantity button changes the count once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shopping_num, "field 'tvShoppingNum'");
    target.tvShoppingNum = finder.castView(view, R.id.tv_shopping_num, "field 'tvShoppingNum'");
    view = finder.findRequiredView(source, R.id.iv_count_minus, "field 'ivCountMinus' and method 'onViewClicked'");
    target.ivCountMinus = finder.castView(view, R.id.iv_count_minus, "field 'ivCountMinus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_buy_right_now, "field 'tvBuyRightNow' and method 'onViewClicked'");
    target.tvBuyRightNow = finder.castView(view, R.id.tv_buy_right_now, "field 'tvBuyRightNow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // v_place_holder gets a listener but no field, which is why unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.v_place_holder, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears exactly the nine fields assigned in bind; the click listeners stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.tvProductNO = null;
    target.ivProductImage = null;
    target.tvProductPrice = null;
    target.tvProductStoreCount = null;
    target.ftSpecifications = null;
    target.ivCountAdd = null;
    target.tvShoppingNum = null;
    target.ivCountMinus = null;
    target.tvBuyRightNow = null;
  }
}
