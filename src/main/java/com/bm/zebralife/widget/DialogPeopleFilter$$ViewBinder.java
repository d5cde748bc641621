/*
 * Fills the five sex and talent option fields of a DialogPeopleFilter with views found in a source
 * through ButterKnife's finder, and clears those same fields again on unbind. Each lookup is
 * required, so a layout missing one of the ids makes bind fail instead of leaving a null field.
 * The description string names the field in that error.
 */
package com.bm.zebralife.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.zebralife.R;

public class DialogPeopleFilter$$ViewBinder<T extends DialogPeopleFilter> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_sex_man, "field 'llSexMan'");
        target.llSexMan = finder.castView(view, R.id.tv_sex_man, "field 'llSexMan'");
        view = finder.findRequiredView(source, R.id.tv_sex_woman, "field 'llSexWoman'");
        target.llSexWoman = finder.castView(view, R.id.tv_sex_woman, "field 'llSexWoman'");
        view = finder.findRequiredView(source, R.id.tv_sex_all, "field 'llSexAll'");
        target.llSexAll = finder.castView(view, R.id.tv_sex_all, "field 'llSexAll'");
        view = finder.findRequiredView(source, R.id.ll_talent_yes, "field 'llTalentYes'");
        target.llTalentYes = finder.castView(view, R.id.ll_talent_yes, "field 'llTalentYes'");
        view = finder.findRequiredView(source, R.id.ll_talent_all, "field 'llTalentAll'");
        target.llTalentAll = finder.castView(view, R.id.ll_talent_all, "field 'llTalentAll'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field that bind set, so the target no longer holds the views after
        // unbinding.
        target.llSexMan = null;
        target.llSexWoman = null;
        target.llSexAll = null;
        target.llTalentYes = null;
        target.llTalentAll = null;
    }
}
