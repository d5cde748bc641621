/*
 * Binds TalentIdentificationSearchActivity's search title bar, user list and no-result layout by
 * id, failing if any is missing, and adds no click handlers; unbind nulls all three fields.
 */
package com.bm.zebralife.view.talent;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.zebralife.R;

public class TalentIdentificationSearchActivity$$ViewBinder<T extends TalentIdentificationSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.lv_users, "field 'lvUsers'");
    target.lvUsers = finder.castView(view, R.id.lv_users, "field 'lvUsers'");
    view = finder.findRequiredView(source, R.id.ll_user_null, "field 'llUserNull'");
    target.llUserNull = finder.castView(view, R.id.ll_user_null, "field 'llUserNull'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.lvUsers = null;
    target.llUserNull = null;
  }
}
