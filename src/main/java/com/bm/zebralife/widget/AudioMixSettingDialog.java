/*
 * Builds in code a column of three labelled seek bars. Each starts with a range of 0 to 100; the
 * source and mix volumes start at 100 and the mix position at 0. Listeners are told only when a
 * finger is lifted from a bar, not while it drags. Moving a bar from code through the setters
 * tells no listener.
 */
package com.bm.zebralife.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bm.zebralife.R;
import com.bm.zebralife.utils.SetViewShow;

/**
 * 混音设置对话框：原声音量、混音音量（0-100）和混音文件的起始位置
 */
public class AudioMixSettingDialog extends Dialog {

    private final SeekBar mSbSrcVolume;
    private final SeekBar mSbMixVolume;
    private final SeekBar mSbMixPosition;
    private OnAudioVolumeChangedListener mVolumeListener;
    private OnPositionSelectedListener mPositionListener;

    public AudioMixSettingDialog(Context context) {
        super(context);
        // The padding is 16dp, converted to pixels.
        int padding = SetViewShow.dp2px(context, 16);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(context.getResources().getColor(R.color.white));
        mSbSrcVolume = addSeekBar(content, "原声音量", 100);
        mSbMixVolume = addSeekBar(content, "混音音量", 100);
        mSbMixPosition = addSeekBar(content, "混音起始位置", 0);
        setContentView(content);

        // One listener serves both volume bars. Whichever bar moved, it reports both current
        // values together.
        SeekBar.OnSeekBarChangeListener volumeChange = new SimpleSeekBarChange() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // With no listener set, the change stays in the bars and can be read back later.
                if (mVolumeListener != null) {
                    mVolumeListener.onAudioVolumeChanged(mSbSrcVolume.getProgress(), mSbMixVolume.getProgress());
                }
            }
        };
        mSbSrcVolume.setOnSeekBarChangeListener(volumeChange);
        mSbMixVolume.setOnSeekBarChangeListener(volumeChange);
        // The mix position bar is counted in milliseconds only after setMixMaxPosition. Before
        // that its range is 0 to 100.
        mSbMixPosition.setOnSeekBarChangeListener(new SimpleSeekBarChange() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mPositionListener != null) {
                    // The int progress widens to the long the listener expects.
                    mPositionListener.onPositionSelected(seekBar.getProgress());
                }
            }
        });
    }

    /**
     * Adds the label above its bar. The max is set before the progress so the progress is checked
     * against a range of 0 to 100.
     */
    private SeekBar addSeekBar(LinearLayout content, String label, int progress) {
        TextView tv = new TextView(getContext());
        tv.setText(label);
        content.addView(tv);
        SeekBar seekBar = new SeekBar(getContext());
        seekBar.setMax(100);
        seekBar.setProgress(progress);
        content.addView(seekBar);
        return seekBar;
    }

    public int getSrcVolumeProgress() {
        return mSbSrcVolume.getProgress();
    }

    public void setSrcVolumeProgress(int progress) {
        // Setting the progress from code calls no onStopTrackingTouch, so the volume listener is
        // not told.
        mSbSrcVolume.setProgress(progress);
    }

    /**
     * The mix file's length in milliseconds: the start position can be chosen up to it.
     */
    public void setMixMaxPosition(long maxPositionMs) {
        // The bar's range becomes the file length. For example, 30000 ms gives positions from 0 to
        // 30000.
        mSbMixPosition.setMax((int) maxPositionMs);
        // Resets the start to the beginning of the new file.
        mSbMixPosition.setProgress(0);
    }

    /**
     * Forgets the mix file: its volume and start position go back to their defaults.
     */
    public void clearMixAudio() {
        // Like the other setters, this tells no listener. The source volume is left as it was.
        mSbMixVolume.setProgress(100);
        mSbMixPosition.setProgress(0);
    }

    public void setOnAudioVolumeChangedListener(OnAudioVolumeChangedListener listener) {
        mVolumeListener = listener;
    }

    public void setOnPositionSelectedListener(OnPositionSelectedListener listener) {
        mPositionListener = listener;
    }

    /**
     * 音量改变：原声音量、混音音量（0-100）
     */
    public interface OnAudioVolumeChangedListener {
        /**
         * The first value comes from the source volume bar and the second from the mix volume bar.
         */
        void onAudioVolumeChanged(int fromUserVolume, int fromFileVolume);
    }

    /**
     * 选定混音文件的起始位置（毫秒）
     */
    public interface OnPositionSelectedListener {
        void onPositionSelected(long selectedPosition);
    }

    /**
     * Empty versions of the other two callbacks let subclasses override only onStopTrackingTouch.
     */
    private abstract static class SimpleSeekBarChange implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }
    }
}
