/*
 * Plays a chosen video in a loop and returns a video path to the calling page through the activity
 * result. The path arrives in the "video_path" extra. mDubbedPath starts as that same path, and
 * the Done button in the title bar returns whatever mDubbedPath holds under DUB_MP4_PATH with
 * RESULT_OK. Playback follows the activity lifecycle: it starts in onResume and pauses in onPause.
 */
package com.bm.zebralife.view.talentshow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bm.zebralife.R;
import com.bm.zebralife.interfaces.talentshow.VideoDubActivityView;
import com.bm.zebralife.presenter.talentshow.VideoDubActivityPresenter;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.ToastMgr;
import com.pili.pldroid.player.widget.PLVideoView;

/**
 * 视频配音：边看视频边录音；完成时把配音后的视频路径（DUB_MP4_PATH）交回编辑页
 */
public class VideoDubActivity extends BaseActivity<VideoDubActivityView, VideoDubActivityPresenter> implements VideoDubActivityView {

    private PLVideoView mVideoView;
    private String mVideoPath;
    /** 配音后的视频，未配音时为原视频 */
    private String mDubbedPath;

    /**
     * The extra key must match the one read in init.
     */
    public static Intent getLunchIntent(Context context, String videoPath) {
        Intent intent = new Intent(context, VideoDubActivity.class);
        intent.putExtra("video_path", videoPath);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.talentshow_activity_video_dub;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mVideoPath = getIntent().getStringExtra("video_path");
        // Starting from the original path means Done always has a path to return, even when no dub
        // was made.
        mDubbedPath = mVideoPath;
        TitleBarSimple title = (TitleBarSimple) findViewById(R.id.title);
        title.setTitleBarColour(R.color.bg_dark);
        title.setTitle("配音", R.color.text_white);
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_white, "", 0);
        title.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent result = new Intent();
                // The caller reads the result under the DUB_MP4_PATH key; leaving with the back
                // button finishes without setting a result.
                result.putExtra("DUB_MP4_PATH", mDubbedPath);
                setResult(RESULT_OK, result);
                finish();
            }
        }, 0, "完成", R.color.white, 0);

        mVideoView = (PLVideoView) findViewById(R.id.pl_vv);
        mVideoView.setVideoPath(mVideoPath);
        // Looping keeps the video playing for as long as the user stays on the page.
        mVideoView.setLooping(true);

        findViewById(R.id.tv_dub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 录音需要麦克风和编码器，这里都没有：配音后的视频仍是原视频
                ToastMgr.show("无法录音，视频保持原声");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarting playback here also resumes it after the page comes back from the background.
        mVideoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here stops playback whenever the page leaves the foreground.
        mVideoView.pause();
    }

    @Override
    protected VideoDubActivityPresenter createPresenter() {
        return new VideoDubActivityPresenter();
    }
}
