/*
 * Lets the user pick a sub-range of a local video and trims it to a new file, then opens
 * VideoEditActivity on the result. init reads the path and builds the trimmer and media file, and
 * onResume starts playback that loops inside the selection. Once the thumbnail strip has a width,
 * a background task decodes sixteen frames into it. Dragging the two handles moves them along the
 * strip, and releasing one turns the handle centres into mSelectedBeginMs and mSelectedEndMs,
 * which both the playback loop and the trim read. The media file is released either in onDestroy
 * or by the cancelled thumbnail task.
 */
package com.bm.zebralife.view.talentshow;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Bind;

import com.bm.zebralife.R;
import com.bm.zebralife.interfaces.talentshow.MediaCutActivityView;
import com.bm.zebralife.presenter.talentshow.MediaCutActivityPresenter;
import com.bm.zebralife.widget.CustomProgressDialog;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.PreferencesHelper;
import com.corelibs.utils.ToastMgr;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTrimmer;
import com.qiniu.pili.droid.shortvideo.PLVideoFrame;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 视频裁剪
 */

public class MediaCutActivity extends BaseActivity<MediaCutActivityView, MediaCutActivityPresenter> implements MediaCutActivityView {
    /**
     * Number of thumbnails in the strip; the strip width is split into this many square cells, and
     * frames are sampled at equal fractions of the duration.
     */
    private static final int SLICE_COUNT = 16;
    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.vv_video_scan)
    VideoView vvVideoScan;
    @Bind(R.id.video_frame_list)
    LinearLayout videoFrameList;
    @Bind(R.id.handler_left)
    View handlerLeft;
    @Bind(R.id.handler_right)
    View handlerRight;
    @Bind(R.id.tv_duration)
    TextView tvDuration;      //视频时长
    @Bind(R.id.tv_range)
    TextView tvRange;       //截取范围
    @Bind(R.id.tv_length)
    TextView tvLength;      //截取长度
    @Bind(R.id.rl_container)
    RelativeLayout rlContainer;

    /**
     * Created with the activity, so the range loop runs on the main thread; stopTrackPlayProgress
     * clears every callback on it, not just the loop.
     */
    private Handler mHandler = new Handler();
    private String mVideoPath;
    private long mSelectedBeginMs;  //开始点时间
    private long mSelectedEndMs;    //结束点时间
    private long mCutDurationMs;    //裁剪时长 = 结束时间 - 开始时间
    private long mDurationMs;       //视频时长
    /**
     * Strip width rounded down to a multiple of SLICE_COUNT, e.g. a 1000 px strip gives 62 px
     * cells and a length of 992. It stays 0 until the first layout pass, and both the right-handle
     * clamp and calculateRange measure against it.
     */
    private int mSlicesTotalLength;
    /**
     * Only logged; thumbnails are picked by time, not by frame index.
     */
    private int mVideoFrameCount;

    private PLShortVideoTrimmer mShortVideoTrimmer;     //七牛裁剪工具类
    private PLMediaFile mMediaFile;                     //七牛媒体文件(视频)对象
    private AsyncTask<Void, PLVideoFrame, Void> mFrameTask; //缩略图解码任务

    private CustomProgressDialog mProcessingDialog;     //加载进度

    private String TAG = "MediaCutActivity";

    /**
     * The path travels in the "media_path" extra, which init reads back.
     */
    public static Intent getLunchIntent(Context context, String videoPath) {
        Intent intent = new Intent(context, MediaCutActivity.class);
        intent.putExtra("media_path", videoPath);
        return intent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mVideoPath = getIntent().getStringExtra("media_path");
        // An empty path is only logged; init goes on to build the trimmer and media file with it.
        if (TextUtils.isEmpty(mVideoPath)) {
            Log.e(TAG, "视频地址传递错误");
        }

        title.setTitleBarColour(R.color.bg_dark);
        title.setTitle("视频裁剪", R.color.text_white);
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_white, "", 0);
        title.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before any drag mCutDurationMs is the whole video, so a clip longer than 20 s
                // must be narrowed first; exactly 20000 ms is accepted.
                if (mCutDurationMs > 20 * 1000) {
                    ToastMgr.show("裁剪时长选择错误：时间过长 最长20秒");
                } else {
                    startDecodeVideo();
                }
            }
        }, 0, "裁剪", 0);
        title.setRightText("裁剪", R.color.text_white);

        mProcessingDialog = new CustomProgressDialog(this);
        // Backing out of the dialog cancels the running trim, which then reports through
        // onSaveVideoCanceled.
        mProcessingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mShortVideoTrimmer.cancelTrim();
            }
        });
        // The output name is appended straight to the stored cache-directory string, so each trim
        // writes to the same file.
        mShortVideoTrimmer = new PLShortVideoTrimmer(this, mVideoPath, PreferencesHelper.getData("VIDEO_EDIT_CACHE_DIR") + "after_cut_video.mp4");

        mMediaFile = new PLMediaFile(mVideoPath);
        mDurationMs = mMediaFile.getDurationMs();   //获取视频时长
        // Until a handle is released, the selection covers the whole video.
        mSelectedEndMs = mDurationMs;
        mCutDurationMs = mDurationMs;
        tvDuration.setText("时长: " + formatTime(mDurationMs));
        Log.i(TAG, "video duration: " + mDurationMs);

        mVideoFrameCount = mMediaFile.getVideoFrameCount(false); //获取帧数
        Log.i(TAG, "video frame count: " + mVideoFrameCount);

        vvVideoScan.setVideoPath(mVideoPath);
        // When playback reaches the end of the file, play() restarts it at the selection start, so
        // the preview keeps looping.
        vvVideoScan.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                play();
            }
        });

        initVideoFrameList();
    }

    private void initVideoFrameList() {
        videoFrameList = (LinearLayout) findViewById(R.id.video_frame_list);

        handlerLeft.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                // event.getX() is relative to the handle, so adding the handle's own X gives a
                // position in the parent layout, which is what the margin update expects.
                float eventX = v.getX() + event.getX();

                updateHandlerLeftPosition(eventX);

                // Every move repositions the handle, but the time range, labels and playback
                // change only when the finger lifts.
                if (action == MotionEvent.ACTION_UP) {
                    calculateRange();
                }

                return true;
            }
        });

        handlerRight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                float eventX = v.getX() + event.getX();

                updateHandlerRightPosition(eventX);

                if (action == MotionEvent.ACTION_UP) {
                    calculateRange();
                }

                return true;
            }
        });

        videoFrameList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the thumbnails are loaded only on the first layout, when the
                // strip's width is known.
                videoFrameList.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int sliceEdge = videoFrameList.getWidth() / SLICE_COUNT;
                mSlicesTotalLength = sliceEdge * SLICE_COUNT;
                Log.i(TAG, "slice edge: " + sliceEdge);

                // 2 dp converted to pixels, used as the inset around each thumbnail.
                final float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());

                mFrameTask = new AsyncTask<Void, PLVideoFrame, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        // isCancelled is checked between frames, so a cancel takes effect after
                        // the frame being decoded.
                        for (int i = 0; i < SLICE_COUNT && !isCancelled(); i++) {
                            // Frame i is taken at i/16 of the duration, at the cell size. For a
                            // 32000 ms video, i = 4 gives 8000 ms and the last frame falls at
                            // 30000 ms.
                            PLVideoFrame frame = mMediaFile.getVideoFrameByTime((long) (1f * i / SLICE_COUNT * mDurationMs), true, sliceEdge, sliceEdge);
                            publishProgress(frame);
                        }

                        return null;
                    }

                    @Override
                    protected void onCancelled() {
                        // Cancelled at destroy: the file is released once the frame being read is done.
                        mMediaFile.release();
                    }

                    @Override
                    protected void onProgressUpdate(PLVideoFrame... values) {
                        super.onProgressUpdate(values);

                        PLVideoFrame frame = values[0];
                        // A frame that could not be read is skipped, so the strip can end up with
                        // fewer than SLICE_COUNT cells.
                        if (frame != null) {
                            final View frameView = LayoutInflater.from(MediaCutActivity.this).inflate(R.layout.frame_item, null);
                            int frameRotation = frame.getRotation();
                            ImageView imageView = ((ImageView) frameView.findViewById(R.id.thumbnail));
                            imageView.setImageBitmap(frame.toBitmap());
                            imageView.setRotation(frameRotation);

                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                            // A frame rotated by 90 or 270 degrees is inset on its left and right;
                            // any other rotation is inset on top and bottom.
                            if (frameRotation == 90 || frameRotation == 270) {
                                params.leftMargin = params.rightMargin = (int) px;
                            } else {
                                params.topMargin = params.bottomMargin = (int) px;
                            }
                            imageView.setLayoutParams(params);

                            // Each cell is a square of sliceEdge pixels, so a full strip spans
                            // mSlicesTotalLength.
                            LinearLayout.LayoutParams frame_params = new LinearLayout.LayoutParams(sliceEdge, sliceEdge);

                            videoFrameList.addView(frameView, frame_params);
                        }
                    }
                }.execute();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume restarts playback from the selection start along with the range loop.
        play();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopTrackPlayProgress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the trimmer and the media file built in init; while the thumbnails are still
        // being read, the cancelled task releases the file when it stops.
        if (mShortVideoTrimmer != null) {
            mShortVideoTrimmer.destroy();
        }
        // cancel(false) returns false when the task has already finished, and the file is then
        // released here; with no task at all it is released here too.
        if (mMediaFile != null && (mFrameTask == null || !mFrameTask.cancel(false))) {
            mMediaFile.release();
        }
    }

    /**
     * Clears any earlier loop first so only one runs. Every 100 ms it seeks back to the selection
     * start once the position reaches mSelectedEndMs, which keeps playback inside the range.
     */
    private void startTrackPlayProgress() {
        stopTrackPlayProgress();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (vvVideoScan.getCurrentPosition() >= mSelectedEndMs) {
                    vvVideoScan.seekTo((int) mSelectedBeginMs);
                }
                mHandler.postDelayed(this, 100);
            }
        }, 100);
    }

    private void stopTrackPlayProgress() {
        mHandler.removeCallbacksAndMessages(null);
    }

    private void play() {
        if (vvVideoScan != null) {
            // Seeks before starting so playback begins at the selected start.
            vvVideoScan.seekTo((int) mSelectedBeginMs);
            vvVideoScan.start();
            startTrackPlayProgress();
        }
    }

    private int dp2px(Context context, int dp) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected MediaCutActivityPresenter createPresenter() {
        return new MediaCutActivityPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.talentshow_activity_video_cut;
    }

    /**
     * 保存图片
     *
     * @param bitmap
     * @param path
     * @return
     */
    public static Boolean saveSViewoBitmapToSdCard(Bitmap bitmap, String path, String fileName) {
        // Writes the bitmap as a quality-80 JPEG named fileName inside path, creating the
        // directory if needed. Returns false for a null bitmap or when writing throws, true
        // otherwise.
        if (bitmap == null) {
            return false;
        }
        Boolean result = false;
        File appDir = new File(path);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
        return result;
    }

    private void startDecodeVideo() {
        mProcessingDialog.show();
        PLShortVideoTrimmer.TRIM_MODE mode;
        mode = PLShortVideoTrimmer.TRIM_MODE.FAST;

        // Trims the currently selected range. Failure and progress callbacks are moved to the UI
        // thread before they touch the dialog.
        mShortVideoTrimmer.trim(mSelectedBeginMs, mSelectedEndMs, mode, new PLVideoSaveListener() {
            @Override
            public void onSaveVideoSuccess(String destFilePath) {
                mProcessingDialog.dismiss();
                // The trimmed file opens in VideoEditActivity; this screen stays open beneath it.
                startActivity(VideoEditActivity.getLunchIntent(getViewContext(), destFilePath));
            }

            @Override
            public void onSaveVideoFailed(final int errorCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mProcessingDialog.dismiss();
                        ToastMgr.show("MediaCutActivity 错误码 " + errorCode);
                    }
                });
            }

            @Override
            public void onSaveVideoCanceled() {
                mProcessingDialog.dismiss();
            }

            @Override
            public void onProgressUpdate(final float percentage) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The listener reports a fraction, scaled here to a percentage: 0.37
                        // becomes 37.
                        mProcessingDialog.setProgress((int) (100 * percentage));
                    }
                });
            }
        });
    }

    private String formatTime(long timeMs) {
        // Prints whole minutes and the leftover seconds, dropping milliseconds: 75500 ms gives
        // "01:15". Minutes are not wrapped into hours, so 3700000 ms gives "61:40".
        return String.format(Locale.CHINA, "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(timeMs), TimeUnit.MILLISECONDS.toSeconds(timeMs) -
                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeMs)));
    }

    private void updateHandlerLeftPosition(float eventX) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) handlerLeft.getLayoutParams();
        // Keeps the left handle between the parent's left edge and the right handle. If its right
        // edge would pass the right handle's X, it stops flush against it, and negative positions
        // become 0.
        if (handlerLeft.getWidth() + eventX > handlerRight.getX()) {
            params.leftMargin = (int) (handlerRight.getX() - handlerLeft.getWidth());
        } else if (eventX < 0) {
            params.leftMargin = 0;
        } else {
            params.leftMargin = (int) eventX;
        }
        handlerLeft.setLayoutParams(params);
    }

    private void updateHandlerRightPosition(float eventX) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) handlerRight.getLayoutParams();
        params.addRule(11, 0);
        params.addRule(9);
        // Keeps the right handle after the left handle's right edge and its centre within the
        // strip. With strip X 20, length 960 and handle width 40, leftMargin is capped at 20 + 960
        // - 20 = 960.
        if (eventX < handlerLeft.getX() + handlerLeft.getWidth()) {
            params.leftMargin = (int) (handlerLeft.getX() + handlerLeft.getWidth());
        } else if (eventX + handlerRight.getWidth() / 2 > videoFrameList.getX() + mSlicesTotalLength) {
            params.leftMargin = (int) (videoFrameList.getX() + mSlicesTotalLength - handlerRight.getWidth() / 2);
        } else {
            params.leftMargin = (int) eventX;
        }

        handlerRight.setLayoutParams(params);
    }

    private void calculateRange() {
        // Takes the centre of each handle, measured from the strip start, as a fraction of the
        // strip length. With strip X 20 and length 960, a 40 px left handle at X 260 has centre
        // 280, giving 260 / 960 ≈ 0.271, or 16250 ms of a 60000 ms video.
        float beginPercent = (handlerLeft.getX() + handlerLeft.getWidth() / 2 - videoFrameList.getX()) * 1f / mSlicesTotalLength;
        float endPercent = (handlerRight.getX() + handlerRight.getWidth() / 2 - videoFrameList.getX()) * 1f / mSlicesTotalLength;
        // A handle centre before the strip start or past its end gives a fraction outside 0 to 1,
        // which clamping maps to the video's start or end.
        beginPercent = clamp(beginPercent);
        endPercent = clamp(endPercent);
        Log.i(TAG, "begin percent: " + beginPercent + " end percent: " + endPercent);

        mSelectedBeginMs = (long) (beginPercent * mDurationMs);
        mSelectedEndMs = (long) (endPercent * mDurationMs);
        mCutDurationMs = mSelectedEndMs - mSelectedBeginMs;
        Log.i(TAG, "new range: " + mSelectedBeginMs + "-" + mSelectedEndMs);
        tvRange.setText("剪裁范围: " + formatTime(mSelectedBeginMs) + " - " + formatTime(mSelectedEndMs));
        tvLength.setText("剪裁时长: " + formatTime(mCutDurationMs));
        // Restarts the preview from the new start so the change shows at once.
        play();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    private float clamp(float value) {
        if (value < 0) {
            return 0;
        }
        if (value > 1) {
            return 1;
        }
        return value;
    }
}
