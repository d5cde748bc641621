/*
 * Binds the card screen's views to the activity's fields and routes three of its clicks into the
 * activity's single click handler. In bind, each entry first looks up a view by id and then casts
 * it into the matching field. The QR image and the buy button get both a field and a debounced
 * click listener. The scan row gets only a listener. unbind clears the fourteen fields that bind
 * filled.
 */
package com.bm.zebralife.view.vipcard;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.zebralife.R;

public class TimesCardActivity$$ViewBinder<T extends TimesCardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches for views. findRequiredView throws if the id is
   * absent, so a layout that lacks any of these ids fails here, when the screen is bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_card_image, "field 'ivCardImage'");
    target.ivCardImage = finder.castView(view, R.id.iv_card_image, "field 'ivCardImage'");
    view = finder.findRequiredView(source, R.id.tv_card_num, "field 'tvCardNum'");
    target.tvCardNum = finder.castView(view, R.id.tv_card_num, "field 'tvCardNum'");
    // The description names both the field and the method, so a lookup failure reports every
    // binding that depends on this id.
    view = finder.findRequiredView(source, R.id.iv_card_qr_code, "field 'ivCardQrCode' and method 'onViewClicked'");
    target.ivCardQrCode = finder.castView(view, R.id.iv_card_qr_code, "field 'ivCardQrCode'");
    // The listener captures the final target and passes the clicked view on, so onViewClicked can
    // choose its branch from view.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_merchant_loge, "field 'ivMerchantLoge'");
    target.ivMerchantLoge = finder.castView(view, R.id.iv_merchant_loge, "field 'ivMerchantLoge'");
    view = finder.findRequiredView(source, R.id.tv_merchant_name, "field 'tvMerchantName'");
    target.tvMerchantName = finder.castView(view, R.id.tv_merchant_name, "field 'tvMerchantName'");
    view = finder.findRequiredView(source, R.id.tv_out_of_date_time, "field 'tvOutOfDateTime'");
    target.tvOutOfDateTime = finder.castView(view, R.id.tv_out_of_date_time, "field 'tvOutOfDateTime'");
    view = finder.findRequiredView(source, R.id.tv_campaign_times, "field 'tvCampaignTimes'");
    target.tvCampaignTimes = finder.castView(view, R.id.tv_campaign_times, "field 'tvCampaignTimes'");
    view = finder.findRequiredView(source, R.id.rl_card_container, "field 'rlCardContainer'");
    target.rlCardContainer = finder.castView(view, R.id.rl_card_container, "field 'rlCardContainer'");
    view = finder.findRequiredView(source, R.id.nsgv_times_cards, "field 'nsgvTimesCards'");
    target.nsgvTimesCards = finder.castView(view, R.id.nsgv_times_cards, "field 'nsgvTimesCards'");
    view = finder.findRequiredView(source, R.id.tv_buy_times_card, "field 'tvBuyTimesCard' and method 'onViewClicked'");
    target.tvBuyTimesCard = finder.castView(view, R.id.tv_buy_times_card, "field 'tvBuyTimesCard'");
    // Same routing as the QR image. All three listeners share one handler and are told apart only
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_out_of_date_layout, "field 'llOutOfDateLayout'");
    target.llOutOfDateLayout = finder.castView(view, R.id.ll_out_of_date_layout, "field 'llOutOfDateLayout'");
    view = finder.findRequiredView(source, R.id.tv_sign_info, "field 'tvSignInfo'");
    target.tvSignInfo = finder.castView(view, R.id.tv_sign_info, "field 'tvSignInfo'");
    view = finder.findRequiredView(source, R.id.tv_vip_card_explanation, "field 'tvVipCardExplanation'");
    target.tvVipCardExplanation = finder.castView(view, R.id.tv_vip_card_explanation, "field 'tvVipCardExplanation'");
    // This id is bound for its click alone, so it has no field to assign or to clear in unbind.
    view = finder.findRequiredView(source, R.id.ll_scan_campaign_can_use_v_card, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.ivCardImage = null;
    target.tvCardNum = null;
    target.ivCardQrCode = null;
    target.ivMerchantLoge = null;
    target.tvMerchantName = null;
    target.tvOutOfDateTime = null;
    target.tvCampaignTimes = null;
    target.rlCardContainer = null;
    target.nsgvTimesCards = null;
    target.tvBuyTimesCard = null;
    target.llOutOfDateLayout = null;
    target.tvSignInfo = null;
    target.tvVipCardExplanation = null;
  }
}
