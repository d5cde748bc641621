/*
 * Attaches the views of the partner-preferences screen to the activity's fields, and detaches them
 * again. bind looks up each of twenty-one views by resource id inside source and casts it to the
 * field's declared type: TitleBarSimple, TextView, RangeBar or Switch. unbind sets the same
 * twenty-one fields back to null. bind must run before the activity touches any of these fields.
 * Because unbind clears exactly the fields that bind fills, a field added to one method needs
 * matching lines in the other.
 */
package com.bm.zebralife.view.usercenter.info;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.zebralife.R;
import com.bm.zebralife.widget.TitleBarSimple;
import com.edmodo.rangebar.RangeBar;

/**
 * Generic over T, so one binder serves the activity or any subclass of it. It writes the fields
 * directly, which works because they are package-private and the binder sits in the same package.
 */
public class InfoMakeFriendActivity$$ViewBinder<T extends InfoMakeFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Scratch holder reused for every lookup. Each view is found first and only then cast into its
    // typed field.
    View view;
    // findRequiredView fails with an error that quotes the field description when the id is absent
    // from source. A layout missing any of these views therefore stops binding at that lookup
    // instead of leaving a null field behind.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    // castView converts the found view to the field's type and uses the same id and description in
    // its error if the view has a different class.
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_age_min, "field 'tvAgeMin'");
    target.tvAgeMin = finder.castView(view, R.id.tv_age_min, "field 'tvAgeMin'");
    // The three RangeBar fields rbAge, rbHeight and rbIncome come from the edmodo rangebar
    // library, as does rbEducation. Each is bound between its min and max TextView labels,
    // matching the pairing the activity's listeners rely on.
    view = finder.findRequiredView(source, R.id.rb_age, "field 'rbAge'");
    target.rbAge = finder.castView(view, R.id.rb_age, "field 'rbAge'");
    view = finder.findRequiredView(source, R.id.tv_age_max, "field 'tvAgeMax'");
    target.tvAgeMax = finder.castView(view, R.id.tv_age_max, "field 'tvAgeMax'");
    view = finder.findRequiredView(source, R.id.tv_height_min, "field 'tvHeightMin'");
    target.tvHeightMin = finder.castView(view, R.id.tv_height_min, "field 'tvHeightMin'");
    view = finder.findRequiredView(source, R.id.rb_height, "field 'rbHeight'");
    target.rbHeight = finder.castView(view, R.id.rb_height, "field 'rbHeight'");
    view = finder.findRequiredView(source, R.id.tv_height_max, "field 'tvHeightMax'");
    target.tvHeightMax = finder.castView(view, R.id.tv_height_max, "field 'tvHeightMax'");
    view = finder.findRequiredView(source, R.id.tv_income_min, "field 'tvIncomeMin'");
    target.tvIncomeMin = finder.castView(view, R.id.tv_income_min, "field 'tvIncomeMin'");
    view = finder.findRequiredView(source, R.id.rb_income, "field 'rbIncome'");
    target.rbIncome = finder.castView(view, R.id.rb_income, "field 'rbIncome'");
    view = finder.findRequiredView(source, R.id.tv_income_max, "field 'tvIncomeMax'");
    target.tvIncomeMax = finder.castView(view, R.id.tv_income_max, "field 'tvIncomeMax'");
    view = finder.findRequiredView(source, R.id.tv_education_min, "field 'tvEducationMin'");
    target.tvEducationMin = finder.castView(view, R.id.tv_education_min, "field 'tvEducationMin'");
    view = finder.findRequiredView(source, R.id.rb_education, "field 'rbEducation'");
    target.rbEducation = finder.castView(view, R.id.rb_education, "field 'rbEducation'");
    view = finder.findRequiredView(source, R.id.tv_education_max, "field 'tvEducationMax'");
    target.tvEducationMax = finder.castView(view, R.id.tv_education_max, "field 'tvEducationMax'");
    view = finder.findRequiredView(source, R.id.tv_if_have_house, "field 'tvIfHaveHouse'");
    target.tvIfHaveHouse = finder.castView(view, R.id.tv_if_have_house, "field 'tvIfHaveHouse'");
    // Each Switch is bound right after the TextView that shows its state. The activity updates
    // both together when a switch is clicked.
    view = finder.findRequiredView(source, R.id.switch_if_have_house, "field 'switchIfHaveHouse'");
    target.switchIfHaveHouse = finder.castView(view, R.id.switch_if_have_house, "field 'switchIfHaveHouse'");
    view = finder.findRequiredView(source, R.id.tv_if_have_care, "field 'tvIfHaveCare'");
    target.tvIfHaveCare = finder.castView(view, R.id.tv_if_have_care, "field 'tvIfHaveCare'");
    view = finder.findRequiredView(source, R.id.switch_if_have_care, "field 'switchIfHaveCare'");
    target.switchIfHaveCare = finder.castView(view, R.id.switch_if_have_care, "field 'switchIfHaveCare'");
    view = finder.findRequiredView(source, R.id.tv_if_single_son, "field 'tvIfSingleSon'");
    target.tvIfSingleSon = finder.castView(view, R.id.tv_if_single_son, "field 'tvIfSingleSon'");
    view = finder.findRequiredView(source, R.id.switch_if_single_son, "field 'switchIfSingleSon'");
    target.switchIfSingleSon = finder.castView(view, R.id.switch_if_single_son, "field 'switchIfSingleSon'");
    view = finder.findRequiredView(source, R.id.tv_live_city, "field 'tvLiveCity'");
    target.tvLiveCity = finder.castView(view, R.id.tv_live_city, "field 'tvLiveCity'");
    view = finder.findRequiredView(source, R.id.switch_live_city, "field 'switchLiveCity'");
    target.switchLiveCity = finder.castView(view, R.id.switch_live_city, "field 'switchLiveCity'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the activity must not touch any of these fields until bind runs again, or it
    // will hit null.
    target.title = null;
    target.tvAgeMin = null;
    target.rbAge = null;
    target.tvAgeMax = null;
    target.tvHeightMin = null;
    target.rbHeight = null;
    target.tvHeightMax = null;
    target.tvIncomeMin = null;
    target.rbIncome = null;
    target.tvIncomeMax = null;
    target.tvEducationMin = null;
    target.rbEducation = null;
    target.tvEducationMax = null;
    target.tvIfHaveHouse = null;
    target.switchIfHaveHouse = null;
    target.tvIfHaveCare = null;
    target.switchIfHaveCare = null;
    target.tvIfSingleSon = null;
    target.switchIfSingleSon = null;
    target.tvLiveCity = null;
    target.switchLiveCity = null;
  }
}
