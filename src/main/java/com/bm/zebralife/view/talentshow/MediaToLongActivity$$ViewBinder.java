/*
 * Binds the preview image field of MediaToLongActivity and attaches click handling to the preview
 * and to the edit text. Both handlers call onViewClicked with the tapped view, and unbind nulls
 * the two fields.
 */
package com.bm.zebralife.view.talentshow;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.zebralife.R;
import com.bm.zebralife.widget.TitleBarSimple;

public class MediaToLongActivity$$ViewBinder<T extends MediaToLongActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_edit_video_hint, "field 'ivEditVideoHint' and method 'onViewClicked'");
    target.ivEditVideoHint = finder.castView(view, R.id.iv_edit_video_hint, "field 'ivEditVideoHint'");
    // DebouncingOnClickListener passes only the first of rapid repeated taps on to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // tv_edit has no field; it is looked up only to attach the click handler.
    view = finder.findRequiredView(source, R.id.tv_edit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivEditVideoHint = null;
    target.title = null;
  }
}
