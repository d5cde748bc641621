/*
 * Lets the user preview a recorded video, choose and tune a background audio mix, mute the
 * original sound, start dubbing and save the result through PLShortVideoEditor. init reads the
 * source path from the launch intent and sets up the title bar and watermark. It then builds the
 * progress dialog, the editor with its frame strip, and the mix dialog. mShortVideoEditorStatus
 * tracks playback, which onResume, onPause, the play button and frame-strip drags all drive, while
 * a 50 ms timer keeps the strip in step during playback. A save reports its progress in the dialog
 * and, on success, sends the output path over RxBus and closes the screen.
 */
package com.bm.zebralife.view.talentshow;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.zebralife.R;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.talentshow.VideoEditActivityView;
import com.bm.zebralife.presenter.talentshow.VideoEditActivityPresenter;
import com.bm.zebralife.utils.GetPathFromUri;
import com.bm.zebralife.widget.AudioMixSettingDialog;
import com.bm.zebralife.widget.CustomProgressDialog;
import com.bm.zebralife.widget.PL_FrameListView;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.PreferencesHelper;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.qiniu.pili.droid.shortvideo.PLWatermarkSetting;

import java.util.Timer;
import java.util.TimerTask;

public class VideoEditActivity extends BaseActivity<VideoEditActivityView, VideoEditActivityPresenter>
        implements VideoEditActivityView, PLVideoSaveListener {

    /**
     * These values keep the two onActivityResult branches apart, so they must differ.
     */
    private static final int REQUEST_CODE_PICK_AUDIO_MIX_FILE = 0;
    private static final int REQUEST_CODE_DUB = 1;
    @Bind(R.id.preview)
    GLSurfaceView preview;
    @Bind(R.id.ib_mix_audio_choice_button)
    ImageButton ibMixAudioChoiceButton;
    @Bind(R.id.ib_mix_audio_volume_button)
    ImageButton ibMixAudioVolumeButton;
    @Bind(R.id.ib_reset_button)
    ImageButton ibResetButton;
    @Bind(R.id.ib_mute_button)
    ImageButton ibMuteButton;
    @Bind(R.id.ib_text_select_button)
    ImageButton ibTextSelectButton;
    @Bind(R.id.ib_audio_dub_button)
    ImageButton ibAudioDubButton;
    @Bind(R.id.ib_pause_playback)
    ImageButton ibPausePlayback;
    @Bind(R.id.frame_list_view)
    PL_FrameListView frameListView;
    @Bind(R.id.title)
    TitleBarSimple title;

    /**
     * Serves as the log tag and as the prefix of the save-failure toast.
     */
    private String TAG = "VideoEditActivity";

    private CustomProgressDialog mProcessingDialog;

    private TimerTask mScrollTimerTask;
    private Timer mScrollTimer;
    private PLWatermarkSetting mWatermarkSetting;


    private String mVideoPath;

    /**
     * Holds the source-volume slider value saved when muting. Mute can also come from dragging the
     * slider to 0, which does not update this field; the next tap on the mute button then unmutes
     * and restores whatever value is stored here, 100 if nothing was saved yet.
     */
    private int mFgVolumeBeforeMute = 100;

    /**
     * The 5000 ms default is replaced by the video's own duration in initShortVideoEditor and sets
     * how long the mixed audio window lasts.
     */
    private long mMixDuration = 5 * 1000;
    private boolean mIsMuted = false;
    /**
     * Set only after a picked file resolves to a non-empty path; it gates the volume dialog and is
     * cleared by reset.
     */
    private boolean mIsMixAudio = false;
    private PLShortVideoEditor mShortVideoEditor;
    private AudioMixSettingDialog mAudioMixSettingDialog;


    /**
     * Idle leads startPlayback to start from the beginning and Paused leads it to resume. Only in
     * Playing does the timer scroll the frame strip.
     */
    private enum PLShortVideoEditorStatus {
        Idle,
        Playing,
        Paused
    }

    private PLShortVideoEditorStatus mShortVideoEditorStatus = PLShortVideoEditorStatus.Idle;

    /**
     * The extra key must match the one read in init. onActivityResult also uses this intent to
     * reopen the screen on the dubbed file.
     */
    public static Intent getLunchIntent(Context context, String videoPath) {
        Intent intent = new Intent(context, VideoEditActivity.class);
        intent.putExtra("video_path", videoPath);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.talentshow_activity_video_edit;
    }

    @Override
    protected void init(Bundle extras) {
        // Keeps the window from resizing when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        mVideoPath = getIntent().getStringExtra("video_path");
        ibMuteButton.setImageResource(R.mipmap.talentshow_activity_video_edit_btn_unmute);
        title.setTitle("视频编辑", R.color.white);
        title.setTitleBarColour(R.color.black);
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, R.mipmap.back_white, "", 0);
        // The progress dialog is shown before the save starts; the save callbacks below are what
        // dismiss it.
        title.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mProcessingDialog.show();
                mShortVideoEditor.save();
            }
        }, 0, "完成", R.color.white, 0);

        //水印设置
        mWatermarkSetting = new PLWatermarkSetting();
        // Only stored here; onResume applies it to the editor each time the screen comes back.
        mWatermarkSetting.setResourceId(R.mipmap.icon_water_mark);
        mWatermarkSetting.setPosition(0.03f, 0.03f);
        mWatermarkSetting.setAlpha(128);

        initProcessingDialog();
        initShortVideoEditor();
        initAudioMixSettingDialog();
    }

    @Override
    protected VideoEditActivityPresenter createPresenter() {
        return new VideoEditActivityPresenter();
    }


    @OnClick({R.id.ib_mix_audio_choice_button, R.id.ib_mix_audio_volume_button, R.id.ib_reset_button,
            R.id.ib_mute_button, R.id.ib_text_select_button, R.id.ib_audio_dub_button, R.id.ib_pause_playback})
    public void onViewClicked(View view) {
        // Every bound button arrives here, and its view id picks the case.
        switch (view.getId()) {
            //混音文件选择按钮
            case R.id.ib_mix_audio_choice_button:
                Intent choiceAudioIntent = new Intent();
                // ACTION_OPEN_DOCUMENT is available from API 19, so older systems fall back to
                // ACTION_GET_CONTENT. Both limit the choice to audio types, and the chosen file
                // arrives in onActivityResult.
                if (Build.VERSION.SDK_INT < 19) {
                    choiceAudioIntent.setAction(Intent.ACTION_GET_CONTENT);
                    choiceAudioIntent.setType("audio/*");
                } else {
                    choiceAudioIntent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                    choiceAudioIntent.addCategory(Intent.CATEGORY_OPENABLE);
                    choiceAudioIntent.setType("audio/*");
                }
                startActivityForResult(Intent.createChooser(choiceAudioIntent, "请选择混音文件："), REQUEST_CODE_PICK_AUDIO_MIX_FILE);
                break;
            //混音音量按钮
            case R.id.ib_mix_audio_volume_button:
                // The dialog opens only after a mix file is set, because its position range is
                // taken from that file's duration.
                if (mIsMixAudio) {
                    mAudioMixSettingDialog.show();
                } else {
                    ToastMgr.show("请先选择混音文件！");
                }
                break;
            //重置按钮
            case R.id.ib_reset_button:
                // Clears the filter, the mix file and the dialog's mix state; the mute flag and
                // the volumes are left unchanged.
                mShortVideoEditor.setBuiltinFilter(null);
                mShortVideoEditor.setAudioMixFile(null);
                mIsMixAudio = false;
                mAudioMixSettingDialog.clearMixAudio();
                break;
            //静音按钮
            case R.id.ib_mute_button:
                // The mute icon and the dialog's source slider follow the new flag. For example,
                // with the slider at 70, muting saves 70 and sets the slider to 0; unmuting sets
                // it back to 70.
                mIsMuted = !mIsMuted;
                mShortVideoEditor.muteOriginAudio(mIsMuted);
                ibMuteButton.setImageResource(mIsMuted ?
                        R.mipmap.talentshow_activity_video_edit_btn_mute : R.mipmap.talentshow_activity_video_edit_btn_unmute);
                if (mIsMuted) {
                    mFgVolumeBeforeMute = mAudioMixSettingDialog.getSrcVolumeProgress();
                }
                mAudioMixSettingDialog.setSrcVolumeProgress(mIsMuted ? 0 : mFgVolumeBeforeMute);
                break;
            //文字选择按钮
            case R.id.ib_text_select_button:
                break;
            //配音按钮
            case R.id.ib_audio_dub_button:
                startActivityForResult(VideoDubActivity.getLunchIntent(getViewContext(), mVideoPath), REQUEST_CODE_DUB);
                break;
            //播放/暂停 按钮
            case R.id.ib_pause_playback:
                // Any state other than Playing, including Idle after onPause, leads to
                // startPlayback.
                if (mShortVideoEditorStatus == PLShortVideoEditorStatus.Playing) {
                    pausePlayback();
                } else {
                    startPlayback();
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //停止播放
        stopPlayback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The watermark is reapplied on every resume, before playback starts.
        mShortVideoEditor.setWatermark(mWatermarkSetting);
        startPlayback();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer ends the 50 ms scroll ticks, so they stop reading the editor and
        // scrolling the strip after the screen is destroyed.
        if (mScrollTimer != null) {
            mScrollTimer.cancel();
            mScrollTimer = null;
        }

        if (mScrollTimerTask != null) {
            mScrollTimerTask.cancel();
            mScrollTimerTask = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any result other than RESULT_OK, such as a user cancel, returns before the intent is
        // read.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_PICK_AUDIO_MIX_FILE:
                // Turns the picked content URI into a file path. An empty path leaves the current
                // mix, the dialog and mIsMixAudio unchanged.
                String realPath = GetPathFromUri.getPath(this, intent.getData());
                Log.i(TAG, "选择音频文件的地址： " + realPath);
                if (!TextUtils.isEmpty(realPath)) {
                    mShortVideoEditor.setAudioMixFile(realPath);
                    // Limits the dialog's start position by the mix file's length.
                    mAudioMixSettingDialog.setMixMaxPosition(mShortVideoEditor.getAudioMixFileDuration());
                    mIsMixAudio = true;
                }
                break;
            case REQUEST_CODE_DUB:
                String mp4Path = intent.getStringExtra("DUB_MP4_PATH");
                if (!TextUtils.isEmpty(mp4Path)) {
                    // A finished dub replaces this screen with a new edit screen for the dubbed
                    // MP4, so editing starts over from that file.
                    finish();
                    startActivity(getLunchIntent(getViewContext(), mp4Path));
                }
                break;
            default:

        }
    }

    private void initProcessingDialog() {
        mProcessingDialog = new CustomProgressDialog(this);
        // Cancelling the dialog aborts the save in progress, which ends in onSaveVideoCanceled.
        mProcessingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                mShortVideoEditor.cancelSave();
            }
        });
    }

    private void initShortVideoEditor() {
        PLVideoEditSetting setting = new PLVideoEditSetting();
        setting.setSourceFilepath(mVideoPath);
        // Every save reuses the same file name under the cache directory stored in preferences.
        setting.setDestFilepath(PreferencesHelper.getData("VIDEO_EDIT_CACHE_DIR") + "edited_video.mp4");

        mShortVideoEditor = new PLShortVideoEditor(preview, setting);
        mShortVideoEditor.setVideoSaveListener(this);
        // The mix window is made as long as the whole video.
        mMixDuration = mShortVideoEditor.getDurationMs();

        frameListView.setVideoPath(mVideoPath);
        frameListView.setOnVideoFrameScrollListener(new PL_FrameListView.OnVideoFrameScrollListener() {
            @Override
            public void onVideoFrameScrollChanged(long timeMs) {
                // Playback is paused first; otherwise the timer, which scrolls only while Playing,
                // would keep pulling the strip back to the play position.
                if (mShortVideoEditorStatus == PLShortVideoEditorStatus.Playing) {
                    pausePlayback();
                }
                mShortVideoEditor.seekTo((int) timeMs);
            }
        });

        initTimerTask();
    }

    private void startPlayback() {
        // Idle starts playback and Paused resumes it. In Playing no editor call is made, but the
        // icon is still set.
        if (mShortVideoEditorStatus == PLShortVideoEditorStatus.Idle) {
            mShortVideoEditor.startPlayback();
            mShortVideoEditorStatus = PLShortVideoEditorStatus.Playing;
        } else if (mShortVideoEditorStatus == PLShortVideoEditorStatus.Paused) {
            mShortVideoEditor.resumePlayback();
            mShortVideoEditorStatus = PLShortVideoEditorStatus.Playing;
        }
        ibPausePlayback.setImageResource(R.mipmap.talentshow_activity_video_edit_btn_pause);
    }

    private void stopPlayback() {
        mShortVideoEditor.stopPlayback();
        mShortVideoEditorStatus = PLShortVideoEditorStatus.Idle;
        ibPausePlayback.setImageResource(R.mipmap.talentshow_activity_video_edit_btn_play);
    }

    private void pausePlayback() {
        mShortVideoEditor.pausePlayback();
        mShortVideoEditorStatus = PLShortVideoEditorStatus.Paused;
        ibPausePlayback.setImageResource(R.mipmap.talentshow_activity_video_edit_btn_play);
    }

    private void initTimerTask() {
        // Timer ticks run on the timer's own background thread, so each tick posts to the UI
        // thread before it reads the position and scrolls the strip.
        mScrollTimerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mShortVideoEditorStatus == PLShortVideoEditorStatus.Playing) {
                            int currentPosition = mShortVideoEditor.getCurrentPosition();
                            frameListView.scrollToTime(currentPosition);
                        }
                    }
                });
            }
        };

        mScrollTimer = new Timer();
        // A 50 ms first delay and a 50 ms period give about 20 strip updates a second, each doing
        // work only while Playing.
        mScrollTimer.schedule(mScrollTimerTask, 50, 50);
    }


    private void initAudioMixSettingDialog() {
        mAudioMixSettingDialog = new AudioMixSettingDialog(this);
        mAudioMixSettingDialog.show();
        mAudioMixSettingDialog.dismiss();

        mAudioMixSettingDialog.setOnAudioVolumeChangedListener(new AudioMixSettingDialog.OnAudioVolumeChangedListener() {
            @Override
            public void onAudioVolumeChanged(int fromUserVolume, int fromFileVolume) {
                Log.i(TAG, "fg volume: " + fromUserVolume + " bg volume: " + fromFileVolume);
                // Slider values are divided by 100 for the editor; for example, 80 and 40 become
                // 0.8f and 0.4f.
                mShortVideoEditor.setAudioMixVolume((float) fromUserVolume / 100, (float) fromFileVolume / 100);
                // A source volume of 0 counts as muted, so the mute button's icon follows the
                // slider.
                mIsMuted = fromUserVolume == 0;
                ibMuteButton.setImageResource(mIsMuted ?
                        R.mipmap.talentshow_activity_video_edit_btn_mute : R.mipmap.talentshow_activity_video_edit_btn_unmute);
            }
        });

        mAudioMixSettingDialog.setOnPositionSelectedListener(new AudioMixSettingDialog.OnPositionSelectedListener() {
            @Override
            public void onPositionSelected(long selectedPosition) {
                Log.i(TAG, "selected position: " + selectedPosition);
                // The window starts at the chosen position and lasts mMixDuration. With a 15000 ms
                // video and a position of 3000, the range is 3000 to 18000.
                mShortVideoEditor.setAudioMixFileRange(selectedPosition, selectedPosition + mMixDuration);
            }
        });
    }

    @Override
    public void onSaveVideoSuccess(String filePath) {
        Log.i(TAG, "save edit success filePath: " + filePath);
        mProcessingDialog.dismiss();

        EventClass ec = new EventClass();
        ec.videoPathStr = filePath;
        // Sends the saved path under VIDEO_EDIT_FINISH to whoever listens on RxBus, then the
        // screen closes.
        RxBus.getDefault().send(ec, EventTag.VIDEO_EDIT_FINISH);

        finish();
    }

    @Override
    public void onSaveVideoFailed(final int errorCode) {
        Log.e(TAG, "save edit failed errorCode:" + errorCode);
        // The dialog and the toast are updated through runOnUiThread, as in onProgressUpdate.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProcessingDialog.dismiss();
                ToastMgr.show(TAG + "错误码： " + errorCode);
            }
        });
    }

    @Override
    public void onSaveVideoCanceled() {
        mProcessingDialog.dismiss();
        ToastMgr.show("取消存储");
    }

    @Override
    public void onProgressUpdate(final float percentage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The fraction is scaled by 100 and truncated, so 0.427 shows as 42.
                mProcessingDialog.setProgress((int) (100 * percentage));
            }
        });
    }


}
