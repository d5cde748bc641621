/*
 * Connects BindMobileActivity to its layout. bind looks up the title bar and the phone-number
 * field by id and casts them into the target's fields. Taps on the next button go to onViewClicked
 * through a debouncing listener, and unbind clears the two fields again.
 */
package com.bm.zebralife.view.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.zebralife.R;

public class BindMobileActivity$$ViewBinder<T extends com.bm.zebralife.view.login.BindMobileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.title = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.etPhoneNum = finder.castView((View) finder.findRequiredView(source, R.id.et_phone_num, "field 'etPhoneNum'"), R.id.et_phone_num, "field 'etPhoneNum'");
    View view;
    // The next button is looked up only to attach the listener and no field keeps it, so unbind
    // has just two fields to clear.
    view = (View) finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.etPhoneNum = null;
  }
}
