/*
 * Shows the shooting page that sits on top of the publish page. It hands choices back to that page
 * as RxBus events instead of activity results. Taking a picture sends TAKE_PIC_WITH_SYSTEM_CAMERA
 * and closes this page at once. Choosing the album sends UPLOAD_FROM_ALBUM and stays open until
 * the publish page closes it. Recording only shows a toast. Back sends CLOSE_PUBLISH_TALENT_SHOW
 * before finishing.
 */
package com.bm.zebralife.view.talentshow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bm.zebralife.R;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.talentshow.VideoRecordActivityView;
import com.bm.zebralife.presenter.talentshow.VideoRecordActivityPresenter;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;

/**
 * 短视频录制：录制视频，或改为拍照、从相册选择；发布页在它下面等待结果
 */
public class VideoRecordActivity extends BaseActivity<VideoRecordActivityView, VideoRecordActivityPresenter> implements VideoRecordActivityView, View.OnClickListener {

    private TitleBarSimple title;

    public static Intent getLunchIntent(Context context) {
        return new Intent(context, VideoRecordActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.talentshow_activity_video_record;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Kept as a field, although only init uses it.
        title = (TitleBarSimple) findViewById(R.id.title);
        title.setTitleBarColour(R.color.bg_dark);
        title.setTitle("拍摄", R.color.text_white);
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭录制，发布页没有选中任何媒体时也一并关闭
                RxBus.getDefault().send(new EventClass(), EventTag.CLOSE_PUBLISH_TALENT_SHOW);
                finish();
            }
        }, R.mipmap.back_white, "", 0);
        // All three choices share this activity's onClick and are told apart by view id.
        findViewById(R.id.tv_record).setOnClickListener(this);
        findViewById(R.id.tv_take_picture).setOnClickListener(this);
        findViewById(R.id.tv_album).setOnClickListener(this);
    }

    @Override
    protected VideoRecordActivityPresenter createPresenter() {
        return new VideoRecordActivityPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_record:// 录制视频：短视频录制需要摄像头
                // Recording neither sends an event nor closes the page, so the user stays here to
                // pick another option.
                ToastMgr.show("没有可用的摄像头，请拍照或从相册选择");
                break;
            case R.id.tv_take_picture:// 拍照：由发布页调用系统相机
                RxBus.getDefault().send(new EventClass(), EventTag.TAKE_PIC_WITH_SYSTEM_CAMERA);
                // Finishing right after the event leaves the publish page in front to open the
                // camera.
                finish();
                break;
            case R.id.tv_album:// 从相册选择：选择完成后发布页关闭本页
                // Unlike taking a picture, this page does not finish here.
                RxBus.getDefault().send(new EventClass(), EventTag.UPLOAD_FROM_ALBUM);
                break;
        }
    }

    /**
     * Reached from the presenter side; it closes this page without sending any bus event.
     */
    @Override
    public void onVideoEditSuccess() {
        // 录制的视频已编辑完成并交给发布页
        finish();
    }
}
