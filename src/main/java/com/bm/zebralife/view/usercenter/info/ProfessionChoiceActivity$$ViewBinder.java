/*
 * Binds the title bar and the profession tag layout of ProfessionChoiceActivity by id, failing
 * with a message naming the field if either view is absent, and clears both fields again on
 * unbind.
 */
package com.bm.zebralife.view.usercenter.info;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.zebralife.R;
import com.bm.zebralife.widget.TitleBarSimple;
import com.bm.zebralife.widget.tag_choice.FlowTagLayout;

public class ProfessionChoiceActivity$$ViewBinder<T extends ProfessionChoiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.ftl_profession, "field 'ftlProfession'");
    target.ftlProfession = finder.castView(view, R.id.ftl_profession, "field 'ftlProfession'");
  }

  /**
   * Drops the view references so the activity no longer holds its views once unbound.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.ftlProfession = null;
  }
}
