/*
 * Builds a talent-show post from a title, body text, one interest tag, and either several images
 * or a single video, then uploads the media and publishes the post. Media come from the recorder
 * screen, the camera or the gallery picker. Image paths go to imagePathList for the grid, while
 * every selection is kept with its mime type in mPhotoList. A chosen video is sent to a trim
 * screen or a too-long screen, and comes back through onVideoEditFinish. On publish, the presenter
 * validates the fields and returns an upload token to onTokenGetSuccess, which uploads compressed
 * images, or the video (transcoded first if it is dense) followed by its cover frame. One shared
 * result listener counts finished uploads in mUploadedNum and, once every file is done, passes the
 * URLs to presenter.publishCircle.
 */
package com.bm.zebralife.view.talentshow;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.zebralife.R;
import com.bm.zebralife.adapter.PublishTalentShowTalentTagAdapter;
import com.bm.zebralife.adapter.SelectImgAdapter;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.constant.PLConfig;
import com.bm.zebralife.interfaces.talentshow.PublishTalentShowActivityView;
import com.bm.zebralife.model.talent.TalentTagBean;
import com.bm.zebralife.presenter.talentshow.PublishTalentShowActivityPresenter;
import com.bm.zebralife.utils.SetViewShow;
import com.bm.zebralife.utils.StringUtil;
import com.bm.zebralife.utils.SystemAppUtils;
import com.bm.zebralife.widget.CustomProgressDialog;
import com.bm.zebralife.widget.PopupWindowChoicePicSimple;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.FileUtils;
import com.corelibs.utils.PreferencesHelper;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;
import com.corelibs.views.NoScrollingGridView;
import com.hai.mediapicker.entity.Photo;
import com.hai.mediapicker.save.ISaver;
import com.hai.mediapicker.util.GalleryFinal;
import com.nanchen.compresshelper.CompressHelper;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder;
import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader;
import com.qiniu.pili.droid.shortvideo.PLUploadProgressListener;
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener;
import com.qiniu.pili.droid.shortvideo.PLUploadSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.Key;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishTalentShowActivity extends BaseActivity<PublishTalentShowActivityView, PublishTalentShowActivityPresenter> implements PublishTalentShowActivityView {

    /** 上传类型 上传视频 */
    private static final int UPLOAD_TYPE_VIDEO = 1;

    /** 上传类型 上传图片 */
    private static final int UPLOAD_TYPE_IMAGE = 2;
    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.et_cirlce_title)
    EditText etCirlceTitle;
    @Bind(R.id.et_circle_content)
    EditText etCircleContent;
    @Bind(R.id.nsgv_images)
    NoScrollingGridView nsgvImages;
    @Bind(R.id.nsgv_talent_tags)
    NoScrollingGridView nsgvTalentTags;
    /**
     * Created lazily on the first add-media click that happens after something is already
     * selected, then reused.
     */
    private PopupWindowChoicePicSimple mPicChoicePopWindow;
    /** 是否是任务达人秀（启动时带入了兴趣标签） */
    private int isTaskTalentShow = 0;
    /** 兴趣标签 */
    private PublishTalentShowTalentTagAdapter mCirclePublishTalentAdapter;
    /** 已经选取的兴趣id */
    private int mSelectedTalentTagId;

    /**
     * 压缩后的上传图片
     */
    private List<File> mCompressedImageFile = new ArrayList<>();

    /**
     * 压缩进度对话框
     */
    private CustomProgressDialog mCompressProcessingDialog;

    /**
     * 媒体选择相关
     */
    private SelectImgAdapter mSelectImgAdapter;
    /**
     * Paths shown in the image grid. The adapter is built on this list, and each change to it is
     * followed by notifyDataSetChanged. A video's path is never added here.
     */
    private List<String> imagePathList = new ArrayList<>();
    /**
     * Every selected medium with its mime type. When a video is chosen, this list holds exactly
     * that one entry.
     */
    private ArrayList<Photo> mPhotoList = new ArrayList<>();
    @Bind(R.id.iv_video_scan)
    ImageView ivVideoScan;
    @Bind(R.id.rl_vv_container)
    RelativeLayout rlVvContainer;
    @Bind(R.id.tv_media_duration)
    TextView tvMediaDuration;
    /**
     * Path of the JPEG of the video frame written by setVideoShow. It is uploaded as the cover
     * after the video itself.
     */
    private String mVideoImagePath;
    /**
     * Duration in milliseconds, read from METADATA_KEY_DURATION. It is checked against
     * PLConfig.VIDEO_MAX_LENGTH + 1000 and used as the divisor in onTokenGetSuccess.
     */
    private int mVideoDuration;

    /**
     * Set only in setVideoShow. onTokenGetSuccess divides it by mVideoDuration to decide whether
     * to transcode.
     */
    private long mVideoSize;
    private MediaMetadataRetriever mMediaMetadataRetriever;
    /**
     * Image limit. It is passed to the adapter's setNum, and the gallery picker is asked for
     * IMAGE_NUM minus the adapter count plus one.
     */
    private int IMAGE_NUM = 9;

    /**
     * 七牛上传凭证
     */
    private String mUploadToken;

    /**
     * 已经上传的文件数量
     */
    private int mUploadedNum = 0;

    /**
     * 上传类型：视频、图片
     */
    private int mUploadedType = 0;

    /**
     * 上传管理器
     */
    private PLShortVideoUploader mVideoUploadManager;

    /**
     * 图片上传后服务器返回的URL
     */
    private List<String> mImageUrls = new ArrayList<>();
    /**
     * Set when the first upload in the video flow succeeds, then sent with the cover URL once the
     * second upload succeeds.
     */
    private String mVideoUrl;
    /**
     * For a video, the uploaded frame image. For images, the URL from the first upload callback.
     */
    private String mFrontCoverUrl;
    /**
     * Cover size in pixels, taken from the video frame in setVideoShow or from the first image's
     * bounds in onTokenGetSuccess. It is sent to the server as a string.
     */
    private int mFrontCoverWidth;
    private int mFrontCoverHeight;

    /**
     * Request code for the camera intent, matched in onActivityResult.
     */
    private static final int CODE_CAMERA_REQUEST = 0xA1;

    /**
     * 七牛短视频使用的变量
     */
    private PLShortVideoTranscoder mShortVideoTranscoder;
    /**
     * Bitrate table indexed by getEncodingBitrateLevel. compressVideoResource uses index 6, which
     * is 2500 * 1000 = 2,500,000.
     */
    public static final int[] ENCODING_BITRATE_LEVEL_ARRAY = new int[]{500 * 1000, 800 * 1000,
            1000 * 1000, 1200 * 1000, 1600 * 1000, 2000 * 1000, 2500 * 1000, 4000 * 1000, 8000 * 1000};


    /**
     * The extras set here are read by initTalentTagData. An intent without hobbyTagId falls back
     * to -1, and the screen then loads the user's own tags instead.
     */
    public static Intent getLunchIntent(Context context, int hobbyTagId, String hobbyTagName) {

        Intent intent = new Intent(context, PublishTalentShowActivity.class);
        intent.putExtra("hobbyTagId", hobbyTagId);
        intent.putExtra("hobbyTagName", hobbyTagName);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.talentshow_activity_publish_talentshow;
    }

    /**
     * setupMedia must run before anything touches mSelectImgAdapter, and makeCacheDir must run
     * before the recorder, the camera or the transcoder read VIDEO_EDIT_CACHE_DIR. The screen then
     * installs EncryptSaver and opens the recorder at once, so the user starts on the recording
     * screen.
     */
    @Override
    protected void init(Bundle savedInstanceState) {

        initTitle();
        initTalentTagData();
        initMediaChoice();
        makeCacheDir();
        initVideoUploader();
        initCompressProcessingDialog();

        GalleryFinal.initSaver(new EncryptSaver(getViewContext()));

        // 短视频录制
        startActivity(VideoRecordActivity.getLunchIntent(getViewContext()));
    }

    @Override
    protected PublishTalentShowActivityPresenter createPresenter() {
        return new PublishTalentShowActivityPresenter();
    }

    /**
     * Clears GalleryFinal's static select listener, which may still hold an anonymous listener
     * created by this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        GalleryFinal.mOnSelectMediaListener = null;
        System.gc();
    }

    /**
     * With nothing selected, the add tile reopens the recorder. Otherwise it shows a
     * camera/gallery popup, building it only once.
     */
    private void showMediaChoicePopWindow() {
        if (mPhotoList.size() == 0) {
            startActivity(VideoRecordActivity.getLunchIntent(getViewContext()));
        } else {
            if (mPicChoicePopWindow == null) {
                mPicChoicePopWindow = new PopupWindowChoicePicSimple(this);
                mPicChoicePopWindow.setOnTypeChosenListener(new PopupWindowChoicePicSimple.OnTypeChosenListener() {
                    @Override
                    public void onCamera() {

                        takePicture();
                    }

                    @Override
                    public void onGallery() {

                        choiseMediaFromGallery();
                    }
                });
            }
            mPicChoicePopWindow.showAtBottom(title);
        }


    }

    /**
     * The second argument is 1 when media are already chosen and 3 otherwise. With an adapter
     * count of 4, the limit passed is 9 - 4 + 1 = 6.
     */
    private void choiseMediaFromGallery() {

        GalleryFinal.selectMedias(getViewContext(), mPhotoList.size() > 0 ? 1 : 3, IMAGE_NUM - mSelectImgAdapter.getCount() + 1, new GalleryFinal.OnSelectMediaListener() {
            @Override
            public void onSelected(ArrayList<Photo> list) {
                onMediaChoiceFinish(list);
            }
        });
    }

    /**
     * One handler serves the three clickable views bound by the view binder.
     */
    @OnClick({R.id.iv_del_video, R.id.btn_publish, R.id.iv_video_scan})
    public void onViewClicked(android.view.View view) {

        switch (view.getId()) {
            case R.id.iv_video_scan:// 点击视频的缩略图，播放视频
                // Only reachable while the video container is visible, when mPhotoList.get(0) is
                // the single video entry.
                SystemAppUtils.openFile(new File(mPhotoList.get(0).getPath()), this);
                break;
            case R.id.iv_del_video:// 删除视频
                // Deleting the video shows the image grid again and empties both media lists, so
                // the next selection starts fresh.
                rlVvContainer.setVisibility(android.view.View.GONE);
                nsgvImages.setVisibility(android.view.View.VISIBLE);
                imagePathList.clear();
                mPhotoList.clear();
                mSelectImgAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_publish:// 点击发布
                // The presenter validates tag, title and content. An upload token is requested
                // only when at least one medium is selected, and it arrives in onTokenGetSuccess.
                if (presenter.legalJudge(mSelectedTalentTagId, etCirlceTitle.getText().toString(), etCircleContent.getText().toString())) {
                    if (mPhotoList.size() > 0)
                        presenter.getQiNiuUploadToken();
                    else
                        ToastMgr.show("有图有真相的才叫秀~");
                }
                break;

        }
    }

    /**
     * Posts an EventClass with tag CIRCLE_PUBLISH_SUCCESS on the RxBus for its subscribers, then
     * closes the screen.
     */
    @Override
    public void onPublishSuccess() {

        ToastMgr.show("发布成功");
        RxBus.getDefault().send(new EventClass(), EventTag.CIRCLE_PUBLISH_SUCCESS);
        finish();
    }

    /**
     * Response to presenter.getUserTalentTag, which is called from initTalentTagData only when no
     * preset tag came in the intent.
     */
    @Override
    public void onMyInterestLabelGet(List<TalentTagBean> interestLabelBeanList) {

        mCirclePublishTalentAdapter.replaceAll(interestLabelBeanList);
    }

    /**
     * Drops the selected media records when the edit screen is abandoned.
     */
    @Override
    public void onMediaEditGiveUp() {

        mPhotoList.clear();
        mSelectImgAdapter.notifyDataSetChanged();
    }

    /**
     * Same picker call as choiseMediaFromGallery, triggered from the presenter side.
     */
    @Override
    public void uploadFromAlbum() {

        GalleryFinal.selectMedias(getViewContext(), mPhotoList.size() > 0 ? 1 : 3, IMAGE_NUM - mSelectImgAdapter.getCount() + 1, new GalleryFinal.OnSelectMediaListener() {
            @Override
            public void onSelected(ArrayList<Photo> list) {
                onMediaChoiceFinish(list);
            }
        });
    }

    /**
     * Replaces any earlier selection with a single video/mp4 entry. onTokenGetSuccess detects the
     * video flow by that mime type, and setVideoShow reads the file's metadata.
     */
    @Override
    public void onVideoEditFinish(String videoPath) {

        mPhotoList.clear();
        mPhotoList.add(new Photo());
        mPhotoList.get(0).setPath(videoPath);
        mPhotoList.get(0).setMimetype("video/mp4");

        setVideoShow();
    }

    @Override
    public void takePicWithCamera() {

        takePicture();
    }

    /**
     * mUploadedNum is reset here so the result listener counts only this round's uploads.
     */
    @Override
    public void onTokenGetSuccess(String token) {

        mUploadToken = token;

        mUploadedNum = 0;
        // The video flow applies only when the sole entry's mime type contains "video". Any other
        // selection takes the image branch.
        if (mPhotoList.size() == 1 && mPhotoList.get(0).getMimetype().contains("video")) {
            // The long division uses the file size value and the duration in ms. For example,
            // 10,000,000 / 20,000 = 500 is not above 500, so the file is uploaded without
            // transcoding.
            if (mVideoSize / mVideoDuration > 500) {
                compressVideoResource(getViewContext(), mPhotoList.get(0).getPath());
            } else {
                mUploadedNum = 0;
                mUploadedType = UPLOAD_TYPE_VIDEO;
                mCompressProcessingDialog.setProgress(0);
                mCompressProcessingDialog.setMessage("正在上传……");
                mCompressProcessingDialog.show();
                mVideoUploadManager.startUpload(mPhotoList.get(0).getPath(), mUploadToken);
            }

        } else {

            // From here, the result listener treats every callback as an image upload.
            mUploadedType = UPLOAD_TYPE_IMAGE;

            // 取第一张图片的尺寸
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inJustDecodeBounds makes decodeFile fill only outWidth and outHeight without
            // allocating pixels. This gives the cover size of the first image cheaply.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePathList.get(0), options);
            mFrontCoverHeight = options.outHeight;
            mFrontCoverWidth = options.outWidth;

            mCompressProcessingDialog.setMessage("正在上传……");
            mCompressProcessingDialog.show();
            // 压缩图片
            mCompressedImageFile.clear();
            mImageUrls.clear();
            // All images are compressed synchronously before any upload starts. Each upload then
            // reports back through the listener set in initVideoUploader.
            for (int i = 0; i < imagePathList.size(); i++) {
                mCompressedImageFile.add(CompressHelper.getDefault(getApplicationContext())
                        .compressToFile(new File(imagePathList.get(i))));
            }

            // 上传文件
            for (int i = 0; i < imagePathList.size(); i++) {
                mVideoUploadManager.startUpload(mCompressedImageFile.get(i).getPath(), mUploadToken);
            }
        }


    }

    /**
     * Finishes the screen only while nothing is selected.
     */
    @Override
    public void onFinishClick() {

        if (mPhotoList.size() == 0)
            finish();
    }

    /**
     * The back arrow simply finishes the activity.
     */
    public void initTitle() {

        title.setTitle("达人秀");
        title.setOnLeftClick(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);
    }

    public void initTalentTagData() {

        mCirclePublishTalentAdapter = new PublishTalentShowTalentTagAdapter(getViewContext(), R.layout.user_hobby_item);
        nsgvTalentTags.setAdapter(mCirclePublishTalentAdapter);
        nsgvTalentTags.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {

                // Single selection: every tag is unchecked, then the tapped one is checked and its
                // id is stored for validation and publishing.
                for (int j = 0; j < mCirclePublishTalentAdapter.getCount(); j++)
                    mCirclePublishTalentAdapter.getItem(j).isChecked = false;
                mSelectedTalentTagId = mCirclePublishTalentAdapter.getItem(position).id;
                mCirclePublishTalentAdapter.getItem(position).isChecked = true;
                mCirclePublishTalentAdapter.notifyDataSetInvalidated();
            }
        });

        // -1 means no preset tag. A preset tag becomes the only, already-checked entry and marks
        // the post as a task show (sent as "1"). Otherwise the user's tags are fetched.
        mSelectedTalentTagId = getIntent().getIntExtra("hobbyTagId", -1);
        if (mSelectedTalentTagId != -1) {
            isTaskTalentShow = 1;
            mCirclePublishTalentAdapter.add(new TalentTagBean(true, getIntent().getStringExtra("hobbyTagName"), mSelectedTalentTagId));
        } else {

            presenter.getUserTalentTag();
        }

    }

    /**
     * The grid width passed to the adapter is the display width.
     */
    private void initMediaChoice() {

        mSelectImgAdapter = new SelectImgAdapter(getViewContext(), imagePathList, getWindowManager().getDefaultDisplay().getWidth());
        nsgvImages.setAdapter(mSelectImgAdapter);
        mSelectImgAdapter.setAddImgListener(new SelectImgAdapter.IAddImgListener() {
            @Override
            public void addImgClick(android.view.View v) {

                showMediaChoicePopWindow();
            }
        });

        // The matching Photo is found by path before the path itself is removed, because removing
        // it first would shift position. Only the first Photo with that path is removed.
        mSelectImgAdapter.setDelImgListener(new SelectImgAdapter.IDelImgListener() {
            @Override
            public void delImgClick(android.view.View v, int position) {

                // 同时从集合中删除该项
                for (int i = 0; i < mPhotoList.size(); i++) {
                    if (imagePathList.get(position).equals(mPhotoList.get(i).getPath())) {
                        mPhotoList.remove(i);
                        break;
                    }
                }

                imagePathList.remove(position);
                mSelectImgAdapter.notifyDataSetChanged();
            }
        });
        mSelectImgAdapter.setFlag(true);
        mSelectImgAdapter.setNum(IMAGE_NUM);

        // setVideoShow and onMediaChoiceFinish each create their own retriever before use.
        mMediaMetadataRetriever = new MediaMetadataRetriever();
    }

    /**
     * Reads the duration (ms) and file size of mPhotoList.get(0). A clip longer than
     * VIDEO_MAX_LENGTH + 1000 is sent to MediaToLongActivity and not shown.
     */
    public void setVideoShow() {

        mMediaMetadataRetriever = new MediaMetadataRetriever();
        mMediaMetadataRetriever.setDataSource(mPhotoList.get(0).getPath());
        mVideoDuration = Integer.valueOf(mMediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        mVideoSize = FileUtils.getFileSize(new File(mPhotoList.get(0).getPath()));
        if (mVideoDuration > PLConfig.VIDEO_MAX_LENGTH + 1000) {

            // 视频过长
            startActivity(MediaToLongActivity.getLunchIntent(getViewContext(), mPhotoList.get(0).getPath()));

        } else {
            // 设置视频显示
            android.graphics.Bitmap bitmap = mMediaMetadataRetriever.getFrameAtTime();
            mFrontCoverWidth = bitmap.getWidth();
            mFrontCoverHeight = bitmap.getHeight();
            ivVideoScan.setImageBitmap(bitmap);
            int width, height;

            // The longer side is fixed at 200dp. For example, if 200dp is 600px and the frame is
            // 1920x1080, the result is 600 by 600 * 1080 / 1920 = 337.
            if (mFrontCoverWidth > mFrontCoverHeight) {
                width = SetViewShow.dp2px(getViewContext(), 200);
                height = SetViewShow.dp2px(getViewContext(), 200) * mFrontCoverHeight / mFrontCoverWidth;
            } else {
                height = SetViewShow.dp2px(getViewContext(), 200);
                width = SetViewShow.dp2px(getViewContext(), 200) * mFrontCoverWidth / mFrontCoverHeight;
            }

            int widthToSet = width;
            int heightToSet = height;

            // runOnUiThread runs at once on the UI thread, or posts to it otherwise. Either way,
            // the view changes happen on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    SetViewShow.setViewAccordingRatioHeightAndWidth(widthToSet, heightToSet, rlVvContainer);
                    // For example, 12345 ms becomes 12.345 before being formatted by
                    // StringUtil.moneyFormat.
                    tvMediaDuration.setText("时长：" + StringUtil.moneyFormat(mVideoDuration / 1000.0) + "秒");
                    nsgvImages.setVisibility(android.view.View.GONE);
                    rlVvContainer.setVisibility(android.view.View.VISIBLE);
                }
            });

            // 保存视频的图像到Sd卡
            mVideoImagePath = saveVideoBitmapToSdCard(bitmap, PreferencesHelper.getData("VIDEO_EDIT_CACHE_DIR"), System.currentTimeMillis() + ".jpg");

        }
    }

    /**
     * Closes the recorder if it is still on top, then merges the picked items into mPhotoList.
     */
    private void onMediaChoiceFinish(ArrayList<Photo> list) {

        // 关闭位于栈顶的录制页面
        android.app.Activity topActivity = com.corelibs.common.AppManager.getAppManager().currentActivity();
        if (topActivity instanceof VideoRecordActivity)
            topActivity.finish();

        // ***************************** 选择图片完成 ****************** //

        mPhotoList.addAll(list);

        // 判断是否选择了视频
        boolean chooseVideo = false;
        // Any video among all selected items switches to the video flow.
        for (Photo photoCompat : mPhotoList) {
            if (photoCompat.getMimetype().contains("video")) {
                chooseVideo = true;
                break;
            }
        }

        if (chooseVideo) {
            // Only the first item of the new batch is kept. Its duration decides between the
            // too-long screen and the edit screen, and the edit screen reports back through
            // onVideoEditFinish.
            mPhotoList.clear();
            mPhotoList.add(list.get(0));
            mMediaMetadataRetriever = new MediaMetadataRetriever();
            mMediaMetadataRetriever.setDataSource(mPhotoList.get(0).getPath());
            mVideoDuration = Integer.valueOf(mMediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            // 检测当前选择的视频是否太长
            if (mVideoDuration > PLConfig.VIDEO_MAX_LENGTH + 1000) {

                // 视频过长
                startActivity(MediaToLongActivity.getLunchIntent(getViewContext(), mPhotoList.get(0).getPath()));

            } else {// 跳转到裁剪页面


                startActivity(VideoEditActivity.getLunchIntent(getViewContext(), mPhotoList.get(0).getPath()));
            }
        } else {
            // Image paths are appended to the grid list. Their Photo records were already added
            // above.
            for (Photo mediaCompat : list)
                imagePathList.add(mediaCompat.getPath());
            mSelectImgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes every earlier session directory under publish_talent_show, then creates a fresh one
     * named with five random characters plus the current millis.
     */
    private void makeCacheDir() {

        // 为本次上传建立一个缓存文件夹(短拍后的文件、封面图片)
        String videoDirPath = getViewContext().getExternalCacheDir() + "/publish_talent_show/" + StringUtil.getRandomString(5) + System.currentTimeMillis() + "/";

        // 清空原目录
        FileUtils.deleteDir(getViewContext().getExternalCacheDir() + "/publish_talent_show/");

        File videoDir = new File(videoDirPath);
        if (!videoDir.exists()) {
            videoDir.mkdirs();
        }
        // The stored path ends with "/", so callers append file names directly, for example dir +
        // "compressedVideo.mp4".
        PreferencesHelper.saveData("VIDEO_EDIT_CACHE_DIR", videoDirPath);
    }

    /**
     * One uploader serves both video and image uploads. mUploadedType tells the shared result
     * listener which flow is running.
     */
    private void initVideoUploader() {

        PLUploadSetting setting = new PLUploadSetting();
        mVideoUploadManager = new PLShortVideoUploader(getApplicationContext(), setting);
        mVideoUploadManager.setUploadProgressListener(new PLUploadProgressListener() {
            @Override
            public void onUploadProgress(String filePath, double percent) {
                // The percent arrives as a fraction, so 0.42 becomes 42 in the dialog.
                mCompressProcessingDialog.setProgress((int) (percent * 100));
            }
        });
        mVideoUploadManager.setUploadResultListener(new PLUploadResultListener() {
            @Override
            public void onUploadVideoSuccess(JSONObject jsonObject) {

                // The URL is built from the response's "key". On a JSONException, fileUrl stays
                // null and the flow continues with it.
                String fileUrl = null;
                try {
                    fileUrl = "http://media-bucket.example/" + jsonObject.getString("key");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                switch (mUploadedType) {

                    // 上传的是视频文件
                    case UPLOAD_TYPE_VIDEO:
                        // 视频、图片都上传完毕
                        mUploadedNum++;
                        // The first success is the video: its URL is kept and the compressed cover
                        // frame is uploaded next. The second success is the cover, which completes
                        // the post.
                        if (mUploadedNum == 2) {
                            mFrontCoverUrl = fileUrl;
                            // 取消对话框
                            mCompressProcessingDialog.dismiss();
                            // 发布帖子
                            presenter.publishCircle(etCirlceTitle.getText().toString(), etCircleContent.getText().toString(), mSelectedTalentTagId, "", mVideoUrl, mFrontCoverUrl, mFrontCoverWidth + "", mFrontCoverHeight + "", isTaskTalentShow + "");
                        } else {// 开始上传视频对应的图片
                            mVideoUrl = fileUrl;
                            mVideoUploadManager.startUpload(CompressHelper.getDefault(getApplicationContext()).compressToFile(new File(mVideoImagePath)).getPath(), mUploadToken);
                        }
                        break;

                    // 上传的是图片文件
                    case UPLOAD_TYPE_IMAGE:

                        mUploadedNum++;
                        // The first callback to arrive supplies the cover URL. URLs are added in
                        // the order their success callbacks arrive.
                        if (mUploadedNum == 1) {
                            mFrontCoverUrl = fileUrl;
                        }
                        mImageUrls.add(fileUrl);
                        // Publishes once the count reaches the number of grid images. The URLs are
                        // joined with commas and the trailing comma is cut off, so "a,b," is sent
                        // as "a,b".
                        if (mUploadedNum == imagePathList.size()) {

                            String urls = "";
                            for (int i = 0; i < mImageUrls.size(); i++) {
                                urls += mImageUrls.get(i) + ",";
                            }

                            // 取消对话框
                            mCompressProcessingDialog.dismiss();
                            // 发布帖子
                            presenter.publishCircle(etCirlceTitle.getText().toString(), etCircleContent.getText().toString(), mSelectedTalentTagId, urls.substring(0, urls.length() - 1), "", mFrontCoverUrl, mFrontCoverWidth + "", mFrontCoverHeight + "", isTaskTalentShow + "");
                        }
                        break;
                }
            }

            // Failure only shows a toast with the message. mUploadedNum is not changed.
            @Override
            public void onUploadVideoFailed(int i, String s) {
                ToastMgr.show("上传失败" + s);
            }
        });
    }

    /**
     * Writes the bitmap as a JPEG at quality 80. The returned path is imagePath + fileName, so
     * imagePath must end with a separator. A null bitmap or any write exception returns null.
     */
    public String saveVideoBitmapToSdCard(android.graphics.Bitmap bitmap, String imagePath, String fileName) {
        if (bitmap != null) {
            File result = new File(imagePath);
            if (!result.exists()) {
                result.mkdirs();
            }
            File f = new File(result, fileName);
            try {
                FileOutputStream out = new FileOutputStream(f);
                bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, out);
                out.flush();
                out.close();
                return imagePath + fileName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * A Photo for the target path is added before the camera starts. onActivityResult relies on it
     * being the last entry in mPhotoList.
     */
    public void takePicture() {

        // 添加一个文件
        String photoPath = PreferencesHelper.getData("VIDEO_EDIT_CACHE_DIR") + StringUtil.getRandomString(5) + System.currentTimeMillis() + ".jpeg";
        mPhotoList.add(new Photo());
        mPhotoList.get(mPhotoList.size() - 1).setPath(photoPath);
        mPhotoList.get(mPhotoList.size() - 1).setMimetype("image/jpeg");

        Intent picture = new Intent();
        picture.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        picture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
        startActivityForResult(picture, CODE_CAMERA_REQUEST);
    }

    /**
     * On success, the last Photo's path is shown in the grid. Otherwise that placeholder is
     * removed, and if nothing is left the recorder is opened again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //*************************** 拍照完成 ****************************//
        if (resultCode == RESULT_OK) {
            if (requestCode == CODE_CAMERA_REQUEST) {
                imagePathList.add(mPhotoList.get(mPhotoList.size() - 1).getPath());
                mSelectImgAdapter.notifyDataSetChanged();
            }
        } else {
            if (requestCode == CODE_CAMERA_REQUEST) {
                mPhotoList.remove(mPhotoList.size() - 1);
                if (mPhotoList.size() == 0)
                    startActivity(VideoRecordActivity.getLunchIntent(getViewContext()));
            }
        }

    }

    /**
     * Transcodes at the source's width and height with bitrate level 6 into compressedVideo.mp4 in
     * the session cache. On success it starts the video upload flow with the token already stored.
     */
    public void compressVideoResource(final android.content.Context context, final String path) {
        if (TextUtils.isEmpty(path)) {
            ToastMgr.show("请先选择转码文件！");
            return;
        }

        mCompressProcessingDialog.show();
        mCompressProcessingDialog.setProgress(0);
        mShortVideoTranscoder = new PLShortVideoTranscoder(context, path, PreferencesHelper.getData("VIDEO_EDIT_CACHE_DIR") + "compressedVideo.mp4");

        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(path);
        String heightStr = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        String widthStr = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);

        mShortVideoTranscoder.transcode(Integer.parseInt(widthStr), Integer.parseInt(heightStr), getEncodingBitrateLevel(6), false, new PLVideoSaveListener() {
            @Override
            public void onSaveVideoSuccess(final String videoDst) {

                // Same state reset as the direct-upload branch of onTokenGetSuccess, so the
                // listener counts video plus cover.
                mUploadedNum = 0;
                mUploadedType = UPLOAD_TYPE_VIDEO;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mCompressProcessingDialog.setMessage("正在上传……");
                    }
                });
                mVideoUploadManager.startUpload(videoDst, mUploadToken);
            }

            @Override
            public void onSaveVideoFailed(final int errorCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Known error codes get specific messages. Any other code is shown raw.
                        switch (errorCode) {
                            case 13:
                                ToastMgr.show("该文件没有视频信息！");
                                break;
                            case 14:
                                ToastMgr.show("源文件路径和目标路径不能相同！");
                                break;
                            case 15:
                                ToastMgr.show("手机内存不足，无法对该视频进行时光倒流！");
                                break;
                            default:
                                ToastMgr.show("transcode failed: " + errorCode);
                                break;
                        }

                    }
                });
            }

            @Override
            public void onSaveVideoCanceled() {

            }

            @Override
            public void onProgressUpdate(float percentage) {

                // The progress fraction is scaled to 0-100 for the dialog.
                mCompressProcessingDialog.setProgress((int) (percentage * 100));
            }
        });
    }

    /**
     * The level is used directly as an index. Any value outside 0-8 throws
     * ArrayIndexOutOfBoundsException.
     */
    private int getEncodingBitrateLevel(int level) {
        return ENCODING_BITRATE_LEVEL_ARRAY[level];
    }

    /**
     * One dialog shows both compression and upload progress. Cancelling it stops only the
     * transcoder, and only if one was created.
     */
    private void initCompressProcessingDialog() {
        mCompressProcessingDialog = new CustomProgressDialog(this, "正在压缩……");
        mCompressProcessingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // 只有压缩视频时才会创建转码器
                if (mShortVideoTranscoder != null) {
                    mShortVideoTranscoder.cancelTranscode();
                }
            }
        });
    }

    /**
     * Saver installed into GalleryFinal in init. It writes an encrypted copy of a file into the
     * app's external "camera" directory and then deletes the original.
     */
    private static class EncryptSaver implements ISaver {
        File dir;

        /**
         * The dir value that is kept is getExternalFilesDir("camera"). mkdir creates only that one
         * directory level.
         */
        public EncryptSaver(Context context) {
            dir = new File(context.getFilesDir(), "camera");
            dir = context.getExternalFilesDir("camera");

            if (!dir.exists()) {
                dir.mkdir();
            }
            Log.e("文件", dir.getAbsolutePath());
        }

        @Override
        public boolean save(String path) {

            try {
                File src = new File(path);
                File tag = new File(dir, src.getName());

                // DES with a key generated from a SecureRandom seeded with a fixed byte string.
                // The output keeps the source's file name.
                Cipher cipher = Cipher.getInstance("DES");
                KeyGenerator kgen = KeyGenerator.getInstance("DES");
                kgen.init(64, new SecureRandom("KEY_SEED_PLACEHOLDER".getBytes()));
                Key key = kgen.generateKey();

                cipher.init(Cipher.ENCRYPT_MODE, key);
                CipherOutputStream outputStream = new CipherOutputStream(new FileOutputStream(tag), cipher);

                byte[] cache = new byte[4986];
                int n;
                FileInputStream in = new FileInputStream(src);

                // Plain copy loop: each chunk read from the source goes through the cipher stream
                // into the target file.
                while ((n = in.read(cache)) != -1) {
                    outputStream.write(cache, 0, n);
                }

                in.close();
                outputStream.flush();
                // Closing the cipher stream writes the final cipher block. The source file is
                // deleted only after that succeeds.
                outputStream.close();
                src.delete();

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Returns true in every case, including after an exception was caught and printed.
            return true;
        }
    }
}
