/*
 * Wires the edit screen's views into a VideoEditActivity. bind looks up each view by resource id
 * in the given source, casts it to the field's declared type and stores it on the target. Every
 * control button gets the same debounced click handler, which forwards to target.onViewClicked,
 * where the buttons are told apart by view id. unbind sets the same ten fields back to null, so it
 * belongs after bind, once the target no longer uses its views.
 */
package com.bm.zebralife.view.talentshow;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.zebralife.R;
import com.bm.zebralife.widget.PL_FrameListView;
import com.bm.zebralife.widget.TitleBarSimple;

/**
 * The binder sits in the activity's package, so it can write the target's package-visible fields
 * directly.
 */
public class VideoEditActivity$$ViewBinder<T extends com.bm.zebralife.view.talentshow.VideoEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, and the quoted text names
    // the field in that message. A view removed from the layout therefore fails here, at bind
    // time, rather than later.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.preview, "field 'preview'");
    target.preview = finder.castView(view, R.id.preview, "field 'preview'");
    // Each of the seven buttons goes through the same three steps: find, cast to ImageButton,
    // attach a listener. A button added here also needs a case in onViewClicked; otherwise its
    // clicks pass through the switch with no effect.
    view = finder.findRequiredView(source, R.id.ib_mix_audio_choice_button, "field 'ibMixAudioChoiceButton' and method 'onViewClicked'");
    target.ibMixAudioChoiceButton = finder.castView(view, R.id.ib_mix_audio_choice_button, "field 'ibMixAudioChoiceButton'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_mix_audio_volume_button, "field 'ibMixAudioVolumeButton' and method 'onViewClicked'");
    target.ibMixAudioVolumeButton = finder.castView(view, R.id.ib_mix_audio_volume_button, "field 'ibMixAudioVolumeButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_reset_button, "field 'ibResetButton' and method 'onViewClicked'");
    target.ibResetButton = finder.castView(view, R.id.ib_reset_button, "field 'ibResetButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_mute_button, "field 'ibMuteButton' and method 'onViewClicked'");
    target.ibMuteButton = finder.castView(view, R.id.ib_mute_button, "field 'ibMuteButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_text_select_button, "field 'ibTextSelectButton' and method 'onViewClicked'");
    target.ibTextSelectButton = finder.castView(view, R.id.ib_text_select_button, "field 'ibTextSelectButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_audio_dub_button, "field 'ibAudioDubButton' and method 'onViewClicked'");
    target.ibAudioDubButton = finder.castView(view, R.id.ib_audio_dub_button, "field 'ibAudioDubButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_pause_playback, "field 'ibPausePlayback' and method 'onViewClicked'");
    target.ibPausePlayback = finder.castView(view, R.id.ib_pause_playback, "field 'ibPausePlayback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The frame strip is bound without a listener; the activity sets its scroll callback itself.
    view = finder.findRequiredView(source, R.id.frame_list_view, "field 'frameListView'");
    target.frameListView = finder.castView(view, R.id.frame_list_view, "field 'frameListView'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.preview = null;
    target.ibMixAudioChoiceButton = null;
    target.ibMixAudioVolumeButton = null;
    target.ibResetButton = null;
    target.ibMuteButton = null;
    target.ibTextSelectButton = null;
    target.ibAudioDubButton = null;
    target.ibPausePlayback = null;
    target.frameListView = null;
  }
}
