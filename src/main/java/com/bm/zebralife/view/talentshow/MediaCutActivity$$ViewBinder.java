/*
 * Looks up each of the nine views MediaCutActivity uses by its layout id and stores it in the
 * matching field of the target, then sets all nine back to null on unbind. findRequiredView
 * fetches the view and castView converts it to the field's declared type. The two handle fields
 * are plain View, so they are stored without a cast.
 */
package com.bm.zebralife.view.talentshow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.bm.zebralife.R;
import com.bm.zebralife.widget.TitleBarSimple;

public class MediaCutActivity$$ViewBinder<T extends MediaCutActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in field order; the description string passed with each id names the field in
   * findRequiredView's message when that id is not found in source.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.vv_video_scan, "field 'vvVideoScan'");
    target.vvVideoScan = finder.castView(view, R.id.vv_video_scan, "field 'vvVideoScan'");
    view = finder.findRequiredView(source, R.id.video_frame_list, "field 'videoFrameList'");
    target.videoFrameList = finder.castView(view, R.id.video_frame_list, "field 'videoFrameList'");
    view = finder.findRequiredView(source, R.id.handler_left, "field 'handlerLeft'");
    target.handlerLeft = view;
    view = finder.findRequiredView(source, R.id.handler_right, "field 'handlerRight'");
    target.handlerRight = view;
    view = finder.findRequiredView(source, R.id.tv_duration, "field 'tvDuration'");
    target.tvDuration = finder.castView(view, R.id.tv_duration, "field 'tvDuration'");
    view = finder.findRequiredView(source, R.id.tv_range, "field 'tvRange'");
    target.tvRange = finder.castView(view, R.id.tv_range, "field 'tvRange'");
    view = finder.findRequiredView(source, R.id.tv_length, "field 'tvLength'");
    target.tvLength = finder.castView(view, R.id.tv_length, "field 'tvLength'");
    view = finder.findRequiredView(source, R.id.rl_container, "field 'rlContainer'");
    target.rlContainer = finder.castView(view, R.id.rl_container, "field 'rlContainer'");
  }

  /**
   * Clears every field bound above so the target stops holding its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.vvVideoScan = null;
    target.videoFrameList = null;
    target.handlerLeft = null;
    target.handlerRight = null;
    target.tvDuration = null;
    target.tvRange = null;
    target.tvLength = null;
    target.rlContainer = null;
  }
}
