/*
 * Finds the three score-row TextViews by id in a source view, stores them in a
 * ScoreDetailAdapter's fields, and clears those fields again on unbind.
 */
package com.bm.zebralife.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.zebralife.R;

public class ScoreDetailAdapter$$ViewBinder<T extends ScoreDetailAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView treats a missing id as an error and puts the quoted field name in its
    // message; castView then turns the found View into the field's TextView type.
    view = finder.findRequiredView(source, R.id.tv_score_income_type, "field 'tvScoreIncomeType'");
    target.tvScoreIncomeType = finder.castView(view, R.id.tv_score_income_type, "field 'tvScoreIncomeType'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_score_num, "field 'tvScoreNum'");
    target.tvScoreNum = finder.castView(view, R.id.tv_score_num, "field 'tvScoreNum'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the references to the views, so the target no longer holds them
    // after unbinding.
    target.tvScoreIncomeType = null;
    target.tvTime = null;
    target.tvScoreNum = null;
  }
}
