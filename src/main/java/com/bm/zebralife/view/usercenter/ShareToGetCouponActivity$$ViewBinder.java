/*
 * Binds the title bar and advert image of ShareToGetCouponActivity, and routes clicks on the two
 * share buttons (chat friend and moments) to the activity's onViewClicked. Those clicks go through
 * DebouncingOnClickListener, so rapid repeated taps do not each start a share.
 */
package com.bm.zebralife.view.usercenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.zebralife.R;

public class ShareToGetCouponActivity$$ViewBinder<T extends ShareToGetCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_adv_img, "field 'ivAdvImg'");
    target.ivAdvImg = finder.castView(view, R.id.iv_adv_img, "field 'ivAdvImg'");
    // The share buttons are not stored in fields; only a click listener is attached, so the
    // activity sees them only through the view passed to onViewClicked.
    view = finder.findRequiredView(source, R.id.ll_share_bg_wei_chat, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_share_bg_wei_chat_moment, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears only the two fields; the click listeners set in bind stay on the share views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.ivAdvImg = null;
  }
}
