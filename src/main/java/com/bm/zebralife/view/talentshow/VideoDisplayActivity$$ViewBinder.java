/*
 * Binds VideoDisplayActivity's title bar and video view to their required layout views, so the
 * bind fails if either id is missing; unbind sets both fields back to null.
 */
package com.bm.zebralife.view.talentshow;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.zebralife.R;
import com.bm.zebralife.widget.TitleBarSimple;
import com.pili.pldroid.player.widget.PLVideoView;

public class VideoDisplayActivity$$ViewBinder<T extends VideoDisplayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.pl_vv, "field 'plVv'");
    target.plVv = finder.castView(view, R.id.pl_vv, "field 'plVv'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.plVv = null;
  }
}
