/*
 * Shows a horizontal strip of FRAME_COUNT square thumbnails taken at even intervals through a
 * video, and maps the scroll offset to a time and back. setVideoPath fills the strip and records
 * the duration. scrollToTime and onScrollChanged use the same linear scale: the strip width,
 * mFrameSize * FRAME_COUNT pixels, stands for mDurationMs. mScrollingByCode is raised around
 * scrolls made in code, so the listener hears only about scrolls the user makes. While the
 * duration is 0, both directions do nothing.
 */
package com.bm.zebralife.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bm.zebralife.utils.SetViewShow;

/**
 * 视频帧列表：横向排开视频的若干帧，滑动时告知滑到的时间点
 */
public class PL_FrameListView extends HorizontalScrollView {

    /** 取帧的数量 */
    private static final int FRAME_COUNT = 10;

    private final LinearLayout mFrames;
    /**
     * Side of each square thumbnail in pixels (50dp). It is also the unit of the pixel-to-time
     * scale.
     */
    private final int mFrameSize;
    private long mDurationMs;
    /**
     * True only while scrollToTime runs scrollTo. View.scrollTo calls onScrollChanged
     * synchronously, so the flag is still set when that callback checks it.
     */
    private boolean mScrollingByCode;
    private OnVideoFrameScrollListener mListener;

    public PL_FrameListView(Context context) {
        this(context, null);
    }

    public PL_FrameListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFrameSize = SetViewShow.dp2px(context, 50);
        mFrames = new LinearLayout(context);
        mFrames.setOrientation(LinearLayout.HORIZONTAL);
        // The strip is the scroll view's only child, which is all HorizontalScrollView allows.
        addView(mFrames);
    }

    /**
     * Reads the video's length and shows FRAME_COUNT of its frames, evenly spaced.
     */
    public void setVideoPath(String videoPath) {
        // Clears the previous video's thumbnails first, so repeated calls don't pile frames onto
        // the strip.
        mFrames.removeAllViews();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration metadata is a decimal string of milliseconds. If it is missing, the
            // duration stays 0, which turns off time mapping in both directions.
            mDurationMs = duration == null ? 0 : Long.parseLong(duration);
            for (int i = 0; i < FRAME_COUNT; i++) {
                // getFrameAtTime takes microseconds, hence the * 1000. Example: for 20000 ms and i
                // = 3, 20000*1000*3/10 = 6,000,000 µs, i.e. 6 s. The last frame is taken at 9/10
                // of the length. A null frame leaves an empty square.
                Bitmap frame = retriever.getFrameAtTime(mDurationMs * 1000 * i / FRAME_COUNT);
                ImageView iv = new ImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv.setImageBitmap(frame);
                mFrames.addView(iv, new LinearLayout.LayoutParams(mFrameSize, mFrameSize));
            }
        } catch (RuntimeException e) {
            // If setDataSource or parsing throws, the duration is reset to 0 so scrolling maps
            // nothing. Any frames added before the failure stay in the strip.
            mDurationMs = 0;
        } finally {
            try {
                // In finally so the retriever's native resources are freed on both the success and
                // failure paths. Newer platform versions declare IOException on release.
                retriever.release();
            } catch (java.io.IOException e) {
                // nothing was open
            }
        }
    }

    public void setOnVideoFrameScrollListener(OnVideoFrameScrollListener listener) {
        mListener = listener;
    }

    /**
     * Scrolls so that the frame of the given time is at the left edge; the listener is not told.
     */
    public void scrollToTime(int timeMs) {
        if (mDurationMs <= 0) {
            return;
        }
        mScrollingByCode = true;
        // Example: at density 2, mFrameSize is 100 and the strip is 1000 px wide. For a duration
        // of 20000 ms and a time of 5000 ms, the offset is 1000*5000/20000 = 250 px. The 1L makes
        // the product long, so it cannot overflow int on long videos.
        scrollTo((int) (1L * mFrameSize * FRAME_COUNT * timeMs / mDurationMs), 0);
        mScrollingByCode = false;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null && !mScrollingByCode && mDurationMs > 0) {
            // Inverse of scrollToTime. Continuing the example, l = 250 gives 20000*250/1000 = 5000
            // ms.
            mListener.onVideoFrameScrollChanged(mDurationMs * l / (mFrameSize * FRAME_COUNT));
        }
    }

    /**
     * 滑动帧列表时告知对应的时间（毫秒）
     */
    public interface OnVideoFrameScrollListener {
        void onVideoFrameScrollChanged(long timeMs);
    }
}
