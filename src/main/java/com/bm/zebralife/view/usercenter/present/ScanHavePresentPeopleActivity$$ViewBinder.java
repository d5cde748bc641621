/*
 * Binds the two views of ScanHavePresentPeopleActivity's layout to its fields. bind finds the
 * title bar and the header-and-footer grid by id and casts each one to its field's type. unbind
 * sets both fields back to null so the activity no longer holds them.
 */
package com.bm.zebralife.view.usercenter.present;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.zebralife.R;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.views.GridViewWithHeaderAndFooter;

public class ScanHavePresentPeopleActivity$$ViewBinder<T extends ScanHavePresentPeopleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.gv_gift_people, "field 'gvGiftPeople'");
    target.gvGiftPeople = finder.castView(view, R.id.gv_gift_people, "field 'gvGiftPeople'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.gvGiftPeople = null;
  }
}
