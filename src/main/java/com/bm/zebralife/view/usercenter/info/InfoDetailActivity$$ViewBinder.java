/*
 * Connects InfoDetailActivity to its layout. bind looks up each of the activity's twenty bound
 * views by resource id, casts it to the field's type and stores it in that field. It also gives
 * five of those views a click listener that forwards to the activity's single onViewClicked
 * method, and the activity picks the action from the clicked view's id. unbind clears the same
 * twenty fields. bind needs the layout to be in place first, because every lookup is required and
 * fails when its id is absent.
 */
package com.bm.zebralife.view.usercenter.info;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.zebralife.R;

/**
 * The class is typed on the activity so that bind and unbind can write its package-private view
 * fields directly. T may be InfoDetailActivity or a subclass of it.
 */
public class InfoDetailActivity$$ViewBinder<T extends com.bm.zebralife.view.usercenter.info.InfoDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup throws if its id is missing from source, and castView throws if the view
   * found is not of the field's type. The quoted text names the field, and the method where there
   * is one, in that error.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener below is attached right after its
    // own lookup, while view still refers to that view.
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_height, "field 'tvHeight'");
    target.tvHeight = finder.castView(view, R.id.tv_height, "field 'tvHeight'");
    view = finder.findRequiredView(source, R.id.sb_height, "field 'sbHeight'");
    target.sbHeight = finder.castView(view, R.id.sb_height, "field 'sbHeight'");
    view = finder.findRequiredView(source, R.id.tv_income, "field 'tvIncome'");
    target.tvIncome = finder.castView(view, R.id.tv_income, "field 'tvIncome'");
    view = finder.findRequiredView(source, R.id.sb_income, "field 'sbIncome'");
    target.sbIncome = finder.castView(view, R.id.sb_income, "field 'sbIncome'");
    view = finder.findRequiredView(source, R.id.tv_education, "field 'tvEducation' and method 'onViewClicked'");
    target.tvEducation = finder.castView(view, R.id.tv_education, "field 'tvEducation'");
    // DebouncingOnClickListener ignores a click that arrives before the previous debounced click
    // has been handled, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This uses the same forwarding as above: each of the five clickable views calls
    // onViewClicked(p0) and passes itself, so its id selects the branch.
    view = finder.findRequiredView(source, R.id.tv_live_city, "field 'tvLiveCity' and method 'onViewClicked'");
    target.tvLiveCity = finder.castView(view, R.id.tv_live_city, "field 'tvLiveCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_work, "field 'tvWork' and method 'onViewClicked'");
    target.tvWork = finder.castView(view, R.id.tv_work, "field 'tvWork'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_if_single, "field 'tvIfSingle'");
    target.tvIfSingle = finder.castView(view, R.id.tv_if_single, "field 'tvIfSingle'");
    view = finder.findRequiredView(source, R.id.switch_if_single, "field 'switchIfSingle'");
    target.switchIfSingle = finder.castView(view, R.id.switch_if_single, "field 'switchIfSingle'");
    view = finder.findRequiredView(source, R.id.tv_if_have_house, "field 'tvIfHaveHouse'");
    target.tvIfHaveHouse = finder.castView(view, R.id.tv_if_have_house, "field 'tvIfHaveHouse'");
    view = finder.findRequiredView(source, R.id.switch_if_have_house, "field 'switchIfHaveHouse'");
    target.switchIfHaveHouse = finder.castView(view, R.id.switch_if_have_house, "field 'switchIfHaveHouse'");
    view = finder.findRequiredView(source, R.id.tv_if_have_car, "field 'tvIfHaveCar'");
    target.tvIfHaveCar = finder.castView(view, R.id.tv_if_have_car, "field 'tvIfHaveCar'");
    view = finder.findRequiredView(source, R.id.switch_if_have_car, "field 'switchIfHaveCar'");
    target.switchIfHaveCar = finder.castView(view, R.id.switch_if_have_car, "field 'switchIfHaveCar'");
    view = finder.findRequiredView(source, R.id.tv_if_single_son, "field 'tvIfSingleSon'");
    target.tvIfSingleSon = finder.castView(view, R.id.tv_if_single_son, "field 'tvIfSingleSon'");
    view = finder.findRequiredView(source, R.id.switch_if_single_son, "field 'switchIfSingleSon'");
    target.switchIfSingleSon = finder.castView(view, R.id.switch_if_single_son, "field 'switchIfSingleSon'");
    view = finder.findRequiredView(source, R.id.tv_make_friend_slogan, "field 'tvMakeFriendSlogan'");
    target.tvMakeFriendSlogan = finder.castView(view, R.id.tv_make_friend_slogan, "field 'tvMakeFriendSlogan'");
    // The slogan row, not its text view, is the click target, so a tap anywhere in the row reaches
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.ll_make_friend_slogan, "field 'llMakeFriendSlogan' and method 'onViewClicked'");
    target.llMakeFriendSlogan = finder.castView(view, R.id.ll_make_friend_slogan, "field 'llMakeFriendSlogan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ftl_user_hate_label, "field 'ftlUserHateLabel'");
    target.ftlUserHateLabel = finder.castView(view, R.id.ftl_user_hate_label, "field 'ftlUserHateLabel'");
    view = finder.findRequiredView(source, R.id.ll_hate, "field 'llHate' and method 'onViewClicked'");
    target.llHate = finder.castView(view, R.id.ll_hate, "field 'llHate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every field set in bind so the activity stops referring to its views. The click
   * listeners attached in bind stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.tvHeight = null;
    target.sbHeight = null;
    target.tvIncome = null;
    target.sbIncome = null;
    target.tvEducation = null;
    target.tvLiveCity = null;
    target.tvWork = null;
    target.tvIfSingle = null;
    target.switchIfSingle = null;
    target.tvIfHaveHouse = null;
    target.switchIfHaveHouse = null;
    target.tvIfHaveCar = null;
    target.switchIfHaveCar = null;
    target.tvIfSingleSon = null;
    target.switchIfSingleSon = null;
    target.tvMakeFriendSlogan = null;
    target.llMakeFriendSlogan = null;
    target.ftlUserHateLabel = null;
    target.llHate = null;
  }
}
