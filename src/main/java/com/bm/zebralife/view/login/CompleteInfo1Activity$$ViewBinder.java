/*
 * Wires the views of CompleteInfo1Activity's layout into its fields and sends clicks to one
 * onViewClicked handler. Those clicks come from both sex check boxes, the birthday row, the
 * address row and the next button. bind looks up each id in source, casts the view to the field's
 * declared type and stores it on target. unbind clears the same ten fields, so the activity no
 * longer holds its views. bind needs the layout to be in place already, and unbind clears only the
 * fields, not the listeners.
 */
package com.bm.zebralife.view.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.zebralife.R;
import com.bm.zebralife.widget.TitleBarSimple;

public class CompleteInfo1Activity$$ViewBinder<T extends com.bm.zebralife.view.login.CompleteInfo1Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup, so each listener must be set on it before the next
    // findRequiredView call overwrites it.
    View view;
    // If the id is absent from source, or castView finds the wrong type, the quoted description
    // becomes part of the error message naming the field that could not be bound.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TitleBarSimple) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'etNickname'");
    target.etNickname = (EditText) finder.castView(view, R.id.et_nickname, "field 'etNickname'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = (TextView) finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.cb_male, "field 'cbMale' and method 'onViewClicked'");
    target.cbMale = (CheckBox) finder.castView(view, R.id.cb_male, "field 'cbMale'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // on a check box reaches onViewClicked once. The handler then branches on the id of the View
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_female, "field 'cbFemale' and method 'onViewClicked'");
    target.cbFemale = (CheckBox) finder.castView(view, R.id.cb_female, "field 'cbFemale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
    target.tvBirthday = (TextView) finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
    view = finder.findRequiredView(source, R.id.ll_birthday, "field 'llBirthday' and method 'onViewClicked'");
    target.llBirthday = (LinearLayout) finder.castView(view, R.id.ll_birthday, "field 'llBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_live_address, "field 'tvLiveAddress'");
    target.tvLiveAddress = (TextView) finder.castView(view, R.id.tv_live_address, "field 'tvLiveAddress'");
    view = finder.findRequiredView(source, R.id.ll_live_address, "field 'llLiveAddress' and method 'onViewClicked'");
    target.llLiveAddress = (LinearLayout) finder.castView(view, R.id.ll_live_address, "field 'llLiveAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = (TextView) finder.castView(view, R.id.tv_next, "field 'tvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field lets the views be released once the activity lets go of its
    // layout; the click listeners set in bind stay attached to the views.
    target.title = null;
    target.etNickname = null;
    target.tvSex = null;
    target.cbMale = null;
    target.cbFemale = null;
    target.tvBirthday = null;
    target.llBirthday = null;
    target.tvLiveAddress = null;
    target.llLiveAddress = null;
    target.tvNext = null;
  }
}
