/*
 * Fills the title bar and tag list fields of a UserTalentActivity from the source view by id;
 * unbind sets both back to null.
 */
package com.bm.zebralife.view.usercenter.talentmanager;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.zebralife.R;

public class UserTalentActivity$$ViewBinder<T extends UserTalentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The list id is required, so a layout without lv_talent_tag_list fails at bind time instead
    // of leaving the field null.
    view = finder.findRequiredView(source, R.id.lv_talent_tag_list, "field 'lvTalentTagList'");
    target.lvTalentTagList = finder.castView(view, R.id.lv_talent_tag_list, "field 'lvTalentTagList'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.lvTalentTagList = null;
  }
}
