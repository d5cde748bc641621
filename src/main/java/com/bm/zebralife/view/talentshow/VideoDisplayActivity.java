/*
 * Plays one video, whose path arrives as an intent extra, in a looping player view with a media
 * controller; the screen has no presenter. getLunchIntent and init share the "video_path" key. The
 * lifecycle methods start playback on resume, pause it on pause and stop it when the activity is
 * destroyed.
 */
package com.bm.zebralife.view.talentshow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.bm.zebralife.R;
import com.bm.zebralife.widget.MediaController;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.widget.PLVideoView;

public class VideoDisplayActivity extends BaseActivity {
    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.pl_vv)
    PLVideoView plVv;

    private String mVideoPath;
    public static Intent getLunchIntent(Context context, String videoPath){
        Intent intent = new Intent(context, VideoDisplayActivity.class);
        intent.putExtra("video_path", videoPath);
        return intent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setTitleBarColour(R.color.black);
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_white, "", 0);
        // Reads the path stored by getLunchIntent; starting the activity without that extra leaves
        // the path null.
        mVideoPath = getIntent().getStringExtra("video_path");
        plVv.setLooping(true);
        AVOptions options = new AVOptions();
        // The options object is passed with its default settings.
        plVv.setAVOptions(options);
        plVv.setVideoPath(mVideoPath);
        MediaController mMediaController = new MediaController(this, true, false);
        plVv.setMediaController(mMediaController);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter, because this screen loads no data.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.talentshow_activity_video_display;
    }

    @Override
    protected void onPause() {
        super.onPause();
        plVv.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback starts on resume, which also covers the first showing after init.
        plVv.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        plVv.stopPlayback();
    }
}
