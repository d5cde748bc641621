/*
 * Wires views from the inflated layout into CompleteInfo4Activity. bind looks up each required
 * view by id and casts it into the matching target field. It also attaches debounced click
 * listeners to the camera and photo views, and both forward to target.onViewClicked. unbind nulls
 * the three view fields so the activity no longer references them, but it leaves the click
 * listeners on their views.
 */
package com.bm.zebralife.view.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.zebralife.R;
import com.bm.zebralife.widget.TitleBarSimple;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public class CompleteInfo4Activity$$ViewBinder<T extends com.bm.zebralife.view.login.CompleteInfo4Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from source, so
    // every id bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_user_image, "field 'ivUserImage'");
    target.ivUserImage = finder.castView(view, R.id.iv_user_image, "field 'ivUserImage'");
    view = finder.findRequiredView(source, R.id.tv_portrait_hint, "field 'tvPortraitHint'");
    target.tvPortraitHint = finder.castView(view, R.id.tv_portrait_hint, "field 'tvPortraitHint'");
    // The camera and photo views only get listeners and are not stored in fields, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_camera, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener drops clicks arriving in quick succession, so a double tap
        // does not open the camera or gallery twice.
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_photo, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.ivUserImage = null;
    target.tvPortraitHint = null;
  }
}
