/*
 * Completes the user profile with an avatar taken by camera or picked from the gallery, with
 * cropping. The other profile fields come in through the launch intent. The flow runs
 * onViewClicked, then a crop callback, then onAvatarChosen and presenter.uploadImages. Next,
 * onImageUploadSuccess calls presenter.setAndUpdateUserInfo, and onUserInfoSetSuccess broadcasts
 * USER_INFO_SET_SUCCESS on RxBus and closes the screen. onActivityResult must forward results to
 * SimpleRxGalleryFinal for the camera crop to complete.
 */
package com.bm.zebralife.view.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;
import cn.finalteam.rxgalleryfinal.utils.Logger;
import cn.finalteam.rxgalleryfinal.utils.MediaScanner;

import com.bm.zebralife.R;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.login.CompleteInfo4ActivityView;
import com.bm.zebralife.presenter.login.CompleteInfo4ActivityPresenter;
import com.bm.zebralife.rxgallery.SimpleRxGalleryFinal;
import com.bm.zebralife.widget.TitleBarSimple;
import com.bumptech.glide.Glide;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;
import com.corelibs.utils.uploader.ImageUploadHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

//完善个人信息：上传头像

public class CompleteInfo4Activity extends BaseActivity<CompleteInfo4ActivityView, CompleteInfo4ActivityPresenter> implements CompleteInfo4ActivityView {

    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.iv_user_image)
    ImageView ivUserImage;
    @Bind(R.id.tv_portrait_hint)
    TextView tvPortraitHint;


    /**
     * Filled from the launch intent in init, never changed here, and passed as-is to
     * setAndUpdateUserInfo together with the uploaded image URL.
     */
    private String mUserId;
    private String mUserNickName;
    private String mUserSex;
    private String mUserBirthday;
    private String mUserLiveCity;
    private String mUserMakeFriendSlogan;
    private String mUserInterestLabels;

    /**
     * The extra keys written here must match those read in init; every argument ends up in the
     * profile update after the avatar upload.
     */
    public static Intent getLunchIntent(Context context, String userId, String nickName, String sex, String birthday, String liveCity, String makeFriendSlogan, String userInterestLabels) {
        Intent intent = new Intent(context, CompleteInfo4Activity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("user_nick_name", nickName);
        intent.putExtra("user_sex", sex);
        intent.putExtra("user_birthday", birthday);
        intent.putExtra("user_live_city", liveCity);
        intent.putExtra("user_make_friend_slogan", makeFriendSlogan);
        intent.putExtra("user_interest_labels", userInterestLabels);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity_complete_info4;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Intent intent = getIntent();
        mUserId = intent.getStringExtra("user_id");
        mUserNickName = intent.getStringExtra("user_nick_name");
        mUserSex = intent.getStringExtra("user_sex");
        mUserBirthday = intent.getStringExtra("user_birthday");
        mUserLiveCity = intent.getStringExtra("user_live_city");
        mUserMakeFriendSlogan = intent.getStringExtra("user_make_friend_slogan");
        mUserInterestLabels = intent.getStringExtra("user_interest_labels");

        // A sex value of "0" selects the first hint text and any other value selects the second.
        if (mUserSex.equals("0")) {
            tvPortraitHint.setText("上传一张帅气的头像");
        } else {
            tvPortraitHint.setText("上传一张漂亮的头像");
        }

        // Back only finishes the activity, so leaving here uploads and saves nothing.
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        },R.mipmap.back_white,"",0);
        title.setTitle("头像上传", R.color.white);
        title.setTitleBarColour(R.color.transparent);
    }

    @Override
    protected CompleteInfo4ActivityPresenter createPresenter() {
        return new CompleteInfo4ActivityPresenter();
    }

    @OnClick({R.id.tv_camera, R.id.tv_photo})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_camera:
                // Camera path: the library gets this activity through getSimpleActivity and
                // reports the crop outcome through this listener. Its result arrives via
                // onActivityResult below, which forwards it to SimpleRxGalleryFinal.
                SimpleRxGalleryFinal.get()
                        .init(new SimpleRxGalleryFinal.RxGalleryFinalCropListener() {
                            @NonNull
                            @Override
                            public Activity getSimpleActivity() {
                                return CompleteInfo4Activity.this;
                            }

                            @Override
                            public void onCropCancel() {
                                ToastMgr.show("取消裁剪");
                            }

                            @Override
                            public void onCropSuccess(@Nullable Uri uri) {
                                ToastMgr.show("裁剪成功");
                                // Only a successful crop reaches onAvatarChosen, with the cropped
                                // file path taken from the returned Uri.
                                onAvatarChosen(uri.getPath());
                            }

                            @Override
                            public void onCropError(@NonNull String errorMessage) {
                                Toast.makeText(getSimpleActivity(), errorMessage,
                                        Toast.LENGTH_SHORT).show();
                            }
                        })
                        .openCamera();
                break;
            case R.id.tv_photo:
                // Gallery path: single-image selection with cropping on. onEvent only shows a
                // toast, and the upload starts from cropAfter once cropping is done.
                RxGalleryFinalApi instance = RxGalleryFinalApi.getInstance((Activity) getViewContext());

                instance.setCrop()
                        .openGalleryRadioImgDefault(new RxBusResultDisposable<ImageRadioResultEvent>() {

                            @Override
                            protected void onEvent(ImageRadioResultEvent o) throws Exception {
                                Toast.makeText(getViewContext(), "只要选择图片就会触发", Toast.LENGTH_SHORT).show();

                            }

                        })
                        .onCropImageResult(new IRadioImageCheckedListener() {
                            @Override
                            public void cropAfter(Object t) {
                                ToastMgr.show("裁剪成功");
                                // The crop result is turned into a path with toString and goes to
                                // the same onAvatarChosen entry point as the camera path.
                                onAvatarChosen(t.toString());
                            }

                            @Override
                            public boolean isActivityFinish() {
                                Logger.e("返回false不关闭，返回true则为关闭");
                                return true;
                            }
                        });

                break;
        }
    }

    /**
     * Shows the local image at once as a circle, then compresses it and uploads a one-element list
     * under type "head". The displayed avatar comes from the local path, not from the upload
     * result.
     */
    private void onAvatarChosen(String path) {
        Glide.with(this).load(path).bitmapTransform(new CropCircleTransformation(this)).into(ivUserImage);
        List<File> fileList = new ArrayList<>();
        fileList.add(ImageUploadHelper.compressFile(this, path));
        presenter.uploadImages(fileList, "head");
    }

    @Override
    public void onImageUploadSuccess(List<String> images) {
        // Only the first returned URL is used, since onAvatarChosen uploads a single file.
        presenter.setAndUpdateUserInfo(mUserId, images.get(0), mUserNickName, mUserSex, mUserBirthday, mUserLiveCity, mUserMakeFriendSlogan, mUserInterestLabels);
    }

    @Override
    public void onUserInfoSetSuccess() {
        // The event is sent before finish so listeners learn the profile was saved as this screen
        // closes.
        RxBus.getDefault().send(new EventClass(), EventTag.USER_INFO_SET_SUCCESS);
        finish();
    }

    /**
     * 拍照返回处理：requestCode为19001且resultCode为RESULT_OK时扫描图片并进入裁剪
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwarded before the check below so SimpleRxGalleryFinal handles its own camera and crop
        // results whatever the request code is.
        SimpleRxGalleryFinal.get().onActivityResult(requestCode, resultCode, data);

        // For request 19001 with RESULT_OK, the photo is media-scanned and the scan callback
        // starts a crop of the first scanned path. Any other result is only logged.
        if (requestCode == 19001 && resultCode == RESULT_OK) {
            Logger.i("拍照OK，图片路径:" + RxGalleryFinalApi.fileImagePath.getPath());
            RxGalleryFinalApi.openZKCameraForResult((Activity) getViewContext(), new MediaScanner.ScanCallback() {
                @Override
                public void onScanCompleted(String[] strings) {
                    Logger.i(String.format("拍照成功,图片存储路径:%s", strings[0]));
                    Logger.d("演示拍照后进行图片裁剪，根据实际开发需求可去掉上面的判断");
                    // strings[0], the scanned photo path, is the crop input.
                    RxGalleryFinalApi.cropScannerForResult((Activity) getViewContext(), RxGalleryFinalApi.getModelPath(), strings[0]);
                    Logger.e("演示拍照后进行图片裁剪，根据实际开发需求可去掉上面的判断" + RxGalleryFinalApi.getImgSaveRxCropDirByStr());

                }
            });
        } else {
            Logger.i("失敗");
        }
    }
}
