/*
 * Wires the basic-info screen's views to its activity: bind finds each id in the source, casts it
 * into the matching field of the target and attaches click handlers, and unbind clears those
 * fields afterwards. The two gender boxes, the birthday and address rows and the next button all
 * send their clicks to the one onViewClicked method, which branches on the view id. bind must run
 * before the activity touches any of these fields, and after unbind every one of them is null.
 */
package com.bm.zebralife.view.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.zebralife.R;

public class CompleteInfo1BasicInfoBasicInfoActivity$$ViewBinder<T extends CompleteInfo1BasicInfoBasicInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup passes a description naming the field, and the method where one is
    // bound, so a missing id reports which binding failed; the cast then turns the plain View into
    // the field's declared type.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'etNickname'");
    target.etNickname = finder.castView(view, R.id.et_nickname, "field 'etNickname'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.cb_male, "field 'cbMale' and method 'onViewClicked'");
    target.cbMale = finder.castView(view, R.id.cb_male, "field 'cbMale'");
    // The debouncing listener suppresses rapid repeated clicks before forwarding to onViewClicked,
    // so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same view variable is reused, so each listener is attached to the view just found before
    // the next lookup overwrites it.
    view = finder.findRequiredView(source, R.id.cb_female, "field 'cbFemale' and method 'onViewClicked'");
    target.cbFemale = finder.castView(view, R.id.cb_female, "field 'cbFemale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
    target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
    view = finder.findRequiredView(source, R.id.ll_birthday, "field 'llBirthday' and method 'onViewClicked'");
    target.llBirthday = finder.castView(view, R.id.ll_birthday, "field 'llBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_live_address, "field 'tvLiveAddress'");
    target.tvLiveAddress = finder.castView(view, R.id.tv_live_address, "field 'tvLiveAddress'");
    view = finder.findRequiredView(source, R.id.ll_live_address, "field 'llLiveAddress' and method 'onViewClicked'");
    target.llLiveAddress = finder.castView(view, R.id.ll_live_address, "field 'llLiveAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every field that bind set, so the activity stops holding references to its views; the
   * click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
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
