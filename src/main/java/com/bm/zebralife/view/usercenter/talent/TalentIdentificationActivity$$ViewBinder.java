/*
 * Connects TalentIdentificationActivity's view fields to the views in its layout by id, and sends
 * taps on the look-more row to onViewClicked. bind looks each view up through the finder in
 * source, so the content must already be inflated. unbind clears the same seven fields so the
 * activity stops holding those views.
 */
package com.bm.zebralife.view.usercenter.talent;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.zebralife.R;

public class TalentIdentificationActivity$$ViewBinder<T extends com.bm.zebralife.view.usercenter.talent.TalentIdentificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, and
    // castView fails the same way when the view does not fit the field's type. A layout change
    // therefore shows up at bind time instead of as a later null.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_my_talent_num, "field 'tvMyTalentNum'");
    target.tvMyTalentNum = finder.castView(view, R.id.tv_my_talent_num, "field 'tvMyTalentNum'");
    view = finder.findRequiredView(source, R.id.nsgv_had_talent, "field 'nsgvHadTalent'");
    target.nsgvHadTalent = finder.castView(view, R.id.nsgv_had_talent, "field 'nsgvHadTalent'");
    view = finder.findRequiredView(source, R.id.ll_look_more, "field 'llLookMore' and method 'onViewClicked'");
    target.llLookMore = finder.castView(view, R.id.ll_look_more, "field 'llLookMore'");
    // The debouncing listener drops further taps until the main thread re-enables it, so one
    // double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.nsgv_no_have_talent, "field 'nsgvNoHaveTalent'");
    target.nsgvNoHaveTalent = finder.castView(view, R.id.nsgv_no_have_talent, "field 'nsgvNoHaveTalent'");
    view = finder.findRequiredView(source, R.id.tv_no_talent, "field 'tvNoTalent'");
    target.tvNoTalent = finder.castView(view, R.id.tv_no_talent, "field 'tvNoTalent'");
    view = finder.findRequiredView(source, R.id.iv_no_talent, "field 'ivNoTalent'");
    target.ivNoTalent = finder.castView(view, R.id.iv_no_talent, "field 'ivNoTalent'");
  }

  /**
   * Only the fields are cleared; the click listener set on the look-more view stays on that view.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.tvMyTalentNum = null;
    target.nsgvHadTalent = null;
    target.llLookMore = null;
    target.nsgvNoHaveTalent = null;
    target.tvNoTalent = null;
    target.ivNoTalent = null;
  }
}
