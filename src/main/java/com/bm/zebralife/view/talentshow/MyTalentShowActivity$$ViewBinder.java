/*
 * Looks up views in the activity's layout by id, stores five of them in the activity's fields and
 * attaches click listeners to five views. Every listener forwards to the same onViewClicked
 * method, which tells the views apart by their id. bind must run before the activity touches any
 * bound field, and unbind later clears those fields again.
 */
package com.bm.zebralife.view.talentshow;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.zebralife.R;

public class MyTalentShowActivity$$ViewBinder<T extends com.bm.zebralife.view.talentshow.MyTalentShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the quoted field when the id is absent from
    // the layout, so binding stops at the first missing view.
    view = finder.findRequiredView(source, R.id.ptr, "field 'ptr'");
    target.ptr = finder.castView(view, R.id.ptr, "field 'ptr'");
    view = finder.findRequiredView(source, R.id.ll_null_layout, "field 'llNullLayout'");
    target.llNullLayout = finder.castView(view, R.id.ll_null_layout, "field 'llNullLayout'");
    view = finder.findRequiredView(source, R.id.tv_my_talent_show, "field 'tvMyTalentShow' and method 'onViewClicked'");
    target.tvMyTalentShow = finder.castView(view, R.id.tv_my_talent_show, "field 'tvMyTalentShow'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on a tab or button
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_i_liked_talent_show, "field 'tvILikedTalentShow' and method 'onViewClicked'");
    target.tvILikedTalentShow = finder.castView(view, R.id.tv_i_liked_talent_show, "field 'tvILikedTalentShow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_hint_info, "field 'tvHintInfo'");
    target.tvHintInfo = finder.castView(view, R.id.tv_hint_info, "field 'tvHintInfo'");
    // The publish, back and right buttons are wired only for clicks and get no field, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_publish_forum, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_left_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_right_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are dropped here; the click listeners set in bind stay attached to
   * their views.
   */
  @Override
  public void unbind(T target) {
    target.ptr = null;
    target.llNullLayout = null;
    target.tvMyTalentShow = null;
    target.tvILikedTalentShow = null;
    target.tvHintInfo = null;
  }
}
