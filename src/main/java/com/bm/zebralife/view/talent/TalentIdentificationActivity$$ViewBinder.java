/*
 * Binds TalentIdentificationActivity's title bar, search field, pending-talent list and
 * empty-state layout, and sends clicks on the search and apply buttons to one onViewClicked(View),
 * which tells them apart by view id. unbind nulls the four fields, but the click listeners stay on
 * the views.
 */
package com.bm.zebralife.view.talent;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.zebralife.R;

public class TalentIdentificationActivity$$ViewBinder<T extends TalentIdentificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.et_search_name, "field 'etSearchName'");
    target.etSearchName = finder.castView(view, R.id.et_search_name, "field 'etSearchName'");
    view = finder.findRequiredView(source, R.id.nslv_my_wait_identification_talent, "field 'nslvMyWaitIdentificationTalent'");
    target.nslvMyWaitIdentificationTalent = finder.castView(view, R.id.nslv_my_wait_identification_talent, "field 'nslvMyWaitIdentificationTalent'");
    view = finder.findRequiredView(source, R.id.ll_no_talent_layout, "field 'llNoTalentLayout'");
    target.llNoTalentLayout = finder.castView(view, R.id.ll_no_talent_layout, "field 'llNoTalentLayout'");
    // Both buttons pass the clicked view so the target can switch on its id, and debouncing
    // suppresses rapid repeated taps.
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_apply_tatlent, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.etSearchName = null;
    target.nslvMyWaitIdentificationTalent = null;
    target.llNoTalentLayout = null;
  }
}
