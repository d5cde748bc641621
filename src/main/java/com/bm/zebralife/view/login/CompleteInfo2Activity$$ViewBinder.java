/*
 * Binds CompleteInfo2Activity's title bar and slogan field by id, and sends debounced clicks on
 * the next button to onViewClicked. unbind clears the two bound fields.
 */
package com.bm.zebralife.view.login;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.zebralife.R;
import com.bm.zebralife.widget.TitleBarSimple;

public class CompleteInfo2Activity$$ViewBinder<T extends com.bm.zebralife.view.login.CompleteInfo2Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TitleBarSimple) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.et_make_friend_slogan, "field 'etMakeFriendSlogan'");
    target.etMakeFriendSlogan = (EditText) finder.castView(view, R.id.et_make_friend_slogan, "field 'etMakeFriendSlogan'");
    // tv_next is looked up only to attach its listener and has no field on the activity, so unbind
    // has nothing of its to clear.
    view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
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
    target.title = null;
    target.etMakeFriendSlogan = null;
  }
}
