/*
 * Tells the user the chosen video is too long, shows a preview frame and offers two taps. Tapping
 * the preview opens the file through SystemAppUtils, and tapping the edit text opens
 * MediaCutActivity on the same path. When the screen is destroyed it sends GIVE_UP_MEDIA_EDIT on
 * RxBus and shows a toast, unless finishActivity ran first and cleared isGiveUpEdit.
 */
package com.bm.zebralife.view.talentshow;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.zebralife.R;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.talentshow.MediaToLongActivityView;
import com.bm.zebralife.presenter.talentshow.MediaToLongActivityPresenter;
import com.bm.zebralife.utils.SystemAppUtils;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;

import java.io.File;

/**
 * 视频过长
 */

public class MediaToLongActivity extends BaseActivity<MediaToLongActivityView, MediaToLongActivityPresenter> implements MediaToLongActivityView {

    @Bind(R.id.iv_edit_video_hint)
    ImageView ivEditVideoHint;
    @Bind(R.id.title)
    TitleBarSimple title;
    private String mMediaPath;
    /**
     * Only finishActivity clears this; onDestroy reads it to decide whether to report that editing
     * was abandoned.
     */
    private boolean isGiveUpEdit = true;    //是否放弃编辑

    public static Intent getLunchIntent(Context context, String mediaPath) {
        Intent intent = new Intent(context, MediaToLongActivity.class);
        intent.putExtra("media_path", mediaPath);
        return intent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mMediaPath = getIntent().getStringExtra("media_path");

        title.setTitleBarColour(R.color.bg_dark);
        title.setTitle("视频过长", R.color.text_white);
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_white, "", 0);

        //获取视频预览帧图片
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(mMediaPath);
        // getFrameAtTime with no arguments lets the retriever pick a representative frame for the
        // preview.
        ivEditVideoHint.setImageBitmap(retriever.getFrameAtTime());
        try {
            // release is wrapped because it is declared to throw IOException; a failure is only
            // printed.
            retriever.release();
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected MediaToLongActivityPresenter createPresenter() {
        return new MediaToLongActivityPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.talentshow_activity_media_to_long;
    }

    @OnClick({R.id.iv_edit_video_hint, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_edit_video_hint:
                SystemAppUtils.openFile(new File(mMediaPath), this);
                break;
            case R.id.tv_edit:
                // This screen is not finished here, so it stays beneath the cut screen.
                startActivity(MediaCutActivity.getLunchIntent(getViewContext(), mMediaPath));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        //放弃编辑
        if (isGiveUpEdit) {
            RxBus.getDefault().send(new EventClass(), EventTag.GIVE_UP_MEDIA_EDIT);
            ToastMgr.show("你放弃了视频编辑，请重新选择");
        }
        super.onDestroy();
    }

    @Override
    public void finishActivity() {
        // Cleared before finish so onDestroy skips the give-up event and toast.
        isGiveUpEdit = false;
        finish();
    }
}
