/*
 * Collects a real name, a credential name and one cropped photo for a badge application, then
 * sends them in two steps. The photo comes from the camera or the gallery through a bottom popup;
 * a successful crop stores its path in mImagePath and shows it in ivPic. Submit has the presenter
 * check the inputs, then compresses the photo and uploads it. When the upload reports its URLs,
 * onImageUploadSuccess sends the form with the badge id and the first URL, and
 * onTalentInfoUploadSuccess closes the screen. Camera results arrive through onActivityResult,
 * which scans the saved shot and starts the crop.
 */
package com.bm.zebralife.view.usercenter.talent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.bm.zebralife.interfaces.usercenter.talent.UploadTalentInfoActivityView;
import com.bm.zebralife.presenter.usercenter.talent.UploadTalentInfoActivityPresenter;
import com.bm.zebralife.rxgallery.SimpleRxGalleryFinal;
import com.bm.zebralife.widget.ChooseAvatarPopupWindow;
import com.bm.zebralife.widget.TitleBarSimple;
import com.bumptech.glide.Glide;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.uploader.ImageUploadHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadTalentInfoActivity extends BaseActivity<UploadTalentInfoActivityView, UploadTalentInfoActivityPresenter> implements UploadTalentInfoActivityView {
    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_credential_name)
    EditText etCredentialName;
    @Bind(R.id.iv_pic)
    ImageView ivPic;
    /**
     * Read from the talent_id extra in init, and 0 if the extra is missing. onImageUploadSuccess
     * sends it as text with the form.
     */
    private int mTalentId;
    private String mTalentName;
    private ChooseAvatarPopupWindow avatarWindow;
    /**
     * Path of the last cropped image. It stays null until a crop succeeds, and each later crop
     * replaces it.
     */
    private String mImagePath;

    /**
     * Writes the talent_name and talent_id extras under the same keys that init reads back.
     */
    public static Intent getLunchIntent(Context mContext, String talentName, int talentId) {
        Intent intent = new Intent(mContext, UploadTalentInfoActivity.class);
        intent.putExtra("talent_name", talentName);
        intent.putExtra("talent_id", talentId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_talent_activity_talent_info_upload;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTalentName = getIntent().getStringExtra("talent_name");
        mTalentId = getIntent().getIntExtra("talent_id", 0);
        title.setTitle("达人认证");
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);
    }

    @Override
    protected UploadTalentInfoActivityPresenter createPresenter() {
        return new UploadTalentInfoActivityPresenter();
    }

    @OnClick({R.id.iv_pic, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_pic:
                showAvatarPopWindow();
                break;
            case R.id.btn_submit:
                // The presenter decides from both texts and the image path whether to go on. Only
                // when it returns true is the image compressed and uploaded.
                if (presenter.legalJudge(etName.getText().toString(), etCredentialName.getText().toString(), mImagePath)) {
                    List<File> fileList = new ArrayList<>();
                    fileList.add(ImageUploadHelper.compressFile(this, mImagePath));
                    // This upload is the first of two steps; the form itself is sent only from
                    // onImageUploadSuccess.
                    presenter.uploadImages(fileList, "talentIdentification");
                }
                break;
        }

    }

    /**
     * Builds the popup on the first tap and reuses it afterwards, so the listener and the hidden
     * delete and scan entries are set only once.
     */
    private void showAvatarPopWindow() {
        if (avatarWindow == null) {
            avatarWindow = new ChooseAvatarPopupWindow(this);
            avatarWindow.setOnTypeChosenListener(new ChooseAvatarPopupWindow.OnTypeChosenListener() {
                @Override
                public void onCamera() {
                    // On the camera path these crop callbacks fire after the shot is taken and
                    // cropped. They depend on onActivityResult forwarding every result to
                    // SimpleRxGalleryFinal.
                    SimpleRxGalleryFinal.get().init(new SimpleRxGalleryFinal.RxGalleryFinalCropListener() {
                        @Override
                        public void onCropCancel() {
                            ToastMgr.show("取消裁剪");
                        }

                        @Override
                        public void onCropSuccess(@Nullable Uri url) {
                            ToastMgr.show("裁剪成功");
                            Glide.with(getViewContext()).load(url.getPath()).into(ivPic);
                            // Submit later compresses and uploads the file at this path.
                            mImagePath = url.getPath();

                        }

                        @NonNull
                        @Override
                        public Activity getSimpleActivity() {
                            return UploadTalentInfoActivity.this;
                        }

                        @Override
                        public void onCropError(@NonNull String errorMsg) {
                            Toast.makeText(getSimpleActivity(), errorMsg, Toast.LENGTH_SHORT).show();

                        }
                    }).openCamera();
                }

                @Override
                public void onGallery() {
                    RxGalleryFinalApi instance = RxGalleryFinalApi.getInstance((Activity) getViewContext());
                    instance.setCrop()
                            .openGalleryRadioImgDefault(new RxBusResultDisposable<ImageRadioResultEvent>() {
                                @Override
                                protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                                    Logger.e("只要选择图片就会触发");
                                    Toast.makeText(getViewContext(), "只要选择图片就会触发", Toast.LENGTH_SHORT).show();
                                }
                            }).onCropImageResult(new IRadioImageCheckedListener() {
                        @Override
                        public void cropAfter(Object t) {
                            ToastMgr.show("裁剪成功");
                            Glide.with(getViewContext()).load(t).into(ivPic);
                            // Gallery crops store the result object's string form as the path,
                            // while the camera branch uses the Uri's getPath.
                            mImagePath = t.toString();
                        }

                        @Override
                        public boolean isActivityFinish() {
                            Logger.e("返回false不关闭，返回true则为关闭");
                            return true;
                        }
                    });

                }

                @Override
                public void deleteImage() {
                }

                @Override
                public void scanImage() {
                }
            });
            avatarWindow.setDeleteShow(false);
            avatarWindow.setScanShow(false);
        }
        avatarWindow.showAtBottom(title);
    }

    @Override
    public void onImageUploadSuccess(List<String> urlList) {
        // Only the first URL is used, since one file was uploaded. The texts are read again here,
        // so any edits made while the image was uploading are what gets sent.
        presenter.uploadTalentInfo(mTalentId + "", etName.getText().toString(), etCredentialName.getText().toString(), urlList.get(0));
    }

    @Override
    public void onTalentInfoUploadSuccess() {
        ToastMgr.show("证书上传成功，请耐心等待审核");
        // The way-choice screen finished itself when it opened this one, so closing this screen
        // skips it.
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to SimpleRxGalleryFinal first, whatever its request code, so that the
        // camera crop flow can see it.
        SimpleRxGalleryFinal.get().onActivityResult(requestCode, resultCode, data);
        // 19001: camera capture request
        if (requestCode == 19001 && resultCode == RESULT_OK) {
            Logger.i("拍照OK，图片路径:" + RxGalleryFinalApi.fileImagePath.getPath());
            // Once the captured file has been scanned, its path in strings[0] goes to the gallery
            // library's crop step. Any other result, including a cancelled shot, is only logged.
            RxGalleryFinalApi.openZKCameraForResult((Activity) getViewContext(), new MediaScanner.ScanCallback() {
                @Override
                public void onScanCompleted(String[] strings) {
                    Logger.i(String.format("拍照成功,图片存储路径:%s", strings[0]));
                    Logger.d("演示拍照后进行图片裁剪，根据实际开发需求可去掉上面的判断");
                    RxGalleryFinalApi.cropScannerForResult((Activity) getViewContext(), RxGalleryFinalApi.getModelPath(), strings[0]);
                    Logger.e("演示拍照后进行图片裁剪，根据实际开发需求可去掉上面的判断" + RxGalleryFinalApi.getImgSaveRxCropDirByStr());
                }
            });
        } else {
            Logger.i("失敗");
        }
    }
}
