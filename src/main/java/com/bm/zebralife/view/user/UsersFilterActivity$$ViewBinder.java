/*
 * Fills the filter screen's view fields and wires its option rows to their click handler. For each
 * bound widget, bind looks the view up by resource id in the layout, casts it to the field's type
 * and stores it on the activity. It attaches click listeners to the six option rows, and each
 * listener forwards to onViewClicked. bind has to run after the activity's layout is in place and
 * before anything reads these fields. unbind clears every field bind set, so the activity stops
 * holding the views after teardown.
 */
package com.bm.zebralife.view.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.zebralife.R;

public class UsersFilterActivity$$ViewBinder<T extends UsersFilterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The source argument is what the finder searches, normally the activity whose layout holds
   * these ids. Each field takes two steps: findRequiredView fails if the id is absent, and
   * castView converts the view to the field's declared type. The quoted strings name the field and
   * method and are used only in those failure messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_sex_man, "field 'ivSexMan'");
    target.ivSexMan = finder.castView(view, R.id.iv_sex_man, "field 'ivSexMan'");
    // Each row view serves two uses, as a field and as a click target. The local `view` is reused
    // for every lookup, so the listener must be attached before `view` is reassigned below.
    view = finder.findRequiredView(source, R.id.ll_sex_man, "field 'llSexMan' and method 'onViewClicked'");
    target.llSexMan = finder.castView(view, R.id.ll_sex_man, "field 'llSexMan'");
    // DebouncingOnClickListener drops rapid repeat clicks. The clicked view is passed through so
    // onViewClicked can switch on its id to tell the six rows apart.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_sex_woman, "field 'ivSexWoman'");
    target.ivSexWoman = finder.castView(view, R.id.iv_sex_woman, "field 'ivSexWoman'");
    view = finder.findRequiredView(source, R.id.ll_sex_woman, "field 'llSexWoman' and method 'onViewClicked'");
    target.llSexWoman = finder.castView(view, R.id.ll_sex_woman, "field 'llSexWoman'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_sex_null, "field 'ivSexNull'");
    target.ivSexNull = finder.castView(view, R.id.iv_sex_null, "field 'ivSexNull'");
    view = finder.findRequiredView(source, R.id.ll_sex_null, "field 'llSexNull' and method 'onViewClicked'");
    target.llSexNull = finder.castView(view, R.id.ll_sex_null, "field 'llSexNull'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_intention_love, "field 'ivIntentionLove'");
    target.ivIntentionLove = finder.castView(view, R.id.iv_intention_love, "field 'ivIntentionLove'");
    view = finder.findRequiredView(source, R.id.ll_intention_love, "field 'llIntentionLove' and method 'onViewClicked'");
    target.llIntentionLove = finder.castView(view, R.id.ll_intention_love, "field 'llIntentionLove'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_intention_hobby, "field 'ivIntentionHobby'");
    target.ivIntentionHobby = finder.castView(view, R.id.iv_intention_hobby, "field 'ivIntentionHobby'");
    view = finder.findRequiredView(source, R.id.ll_intention_hobby, "field 'llIntentionHobby' and method 'onViewClicked'");
    target.llIntentionHobby = finder.castView(view, R.id.ll_intention_hobby, "field 'llIntentionHobby'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_intention_null, "field 'ivIntentionNull'");
    target.ivIntentionNull = finder.castView(view, R.id.iv_intention_null, "field 'ivIntentionNull'");
    view = finder.findRequiredView(source, R.id.ll_intention_null, "field 'llIntentionNull' and method 'onViewClicked'");
    target.llIntentionNull = finder.castView(view, R.id.ll_intention_null, "field 'llIntentionNull'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The age and income widgets get no listeners here. The activity registers its own
    // range-change listeners in init.
    view = finder.findRequiredView(source, R.id.tv_age_min, "field 'tvAgeMin'");
    target.tvAgeMin = finder.castView(view, R.id.tv_age_min, "field 'tvAgeMin'");
    view = finder.findRequiredView(source, R.id.rb_age, "field 'rbAge'");
    target.rbAge = finder.castView(view, R.id.rb_age, "field 'rbAge'");
    view = finder.findRequiredView(source, R.id.tv_age_max, "field 'tvAgeMax'");
    target.tvAgeMax = finder.castView(view, R.id.tv_age_max, "field 'tvAgeMax'");
    view = finder.findRequiredView(source, R.id.tv_income_min, "field 'tvIncomeMin'");
    target.tvIncomeMin = finder.castView(view, R.id.tv_income_min, "field 'tvIncomeMin'");
    view = finder.findRequiredView(source, R.id.rb_income, "field 'rbIncome'");
    target.rbIncome = finder.castView(view, R.id.rb_income, "field 'rbIncome'");
    view = finder.findRequiredView(source, R.id.tv_income_max, "field 'tvIncomeMax'");
    target.tvIncomeMax = finder.castView(view, R.id.tv_income_max, "field 'tvIncomeMax'");
    view = finder.findRequiredView(source, R.id.ll_income_layout, "field 'llIncomeLayout'");
    target.llIncomeLayout = finder.castView(view, R.id.ll_income_layout, "field 'llIncomeLayout'");
  }

  /**
   * Nulls the same twenty fields bind assigned, so every view reference the activity holds is
   * released.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.ivSexMan = null;
    target.llSexMan = null;
    target.ivSexWoman = null;
    target.llSexWoman = null;
    target.ivSexNull = null;
    target.llSexNull = null;
    target.ivIntentionLove = null;
    target.llIntentionLove = null;
    target.ivIntentionHobby = null;
    target.llIntentionHobby = null;
    target.ivIntentionNull = null;
    target.llIntentionNull = null;
    target.tvAgeMin = null;
    target.rbAge = null;
    target.tvAgeMax = null;
    target.tvIncomeMin = null;
    target.rbIncome = null;
    target.tvIncomeMax = null;
    target.llIncomeLayout = null;
  }
}
