/*
 * Lets a user apply for talent certification by entering a name and a certificate name, picking
 * and cropping one picture, and submitting. Submitting takes two steps through the presenter.
 * First the picture is compressed and uploaded, then onImageUploadSuccess sends the form with the
 * returned URL, and onTalentInfoUploadSuccess closes the screen. The talent id and name arrive in
 * the launch intent. mImagePath is shared between the picture picker, which sets it, and submit,
 * which reads it. Camera results come back through onActivityResult.
 */
package com.bm.zebralife.view.talent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;
import cn.finalteam.rxgalleryfinal.utils.Logger;
import cn.finalteam.rxgalleryfinal.utils.MediaScanner;

import com.bm.zebralife.R;
import com.bm.zebralife.interfaces.talent.UploadTalentInfoActivityView;
import com.bm.zebralife.presenter.talent.UploadTalentInfoActivityPresenter;
import com.bm.zebralife.rxgallery.SimpleRxGalleryFinal;
import com.bm.zebralife.widget.PopupWindowChoicePicAlbum;
import com.bm.zebralife.widget.TitleBarSimple;
import com.bumptech.glide.Glide;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.uploader.ImageUploadHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadTalentInfoActivity extends BaseActivity<UploadTalentInfoActivityView, UploadTalentInfoActivityPresenter> implements UploadTalentInfoActivityView{

    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_credential_name)
    EditText etCredentialName;
    @Bind(R.id.iv_pic)
    ImageView ivPic;
    @Bind(R.id.tv_tag_name)
    TextView tvTagName;
    /**
     * Created on the first tap on the picture and reused after that.
     */
    private PopupWindowChoicePicAlbum avatarWindow;
    /**
     * Path of the last cropped picture. It is set only in cropAfter and stays null until then;
     * legalJudge receives it so it can refuse a submit that has no picture.
     */
    private String mImagePath;

    private int mTalentId;

    private String mTalentName;

    /**
     * The extra keys used here must match the ones init reads.
     */
    public static Intent getLunchIntent(Context context, String talentName, int talentId) {
        Intent intent = new Intent(context, UploadTalentInfoActivity.class);
        intent.putExtra("talent_name", talentName);
        intent.putExtra("talent_id", talentId);
        return intent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTalentName = getIntent().getStringExtra("talent_name");
        // Falls back to 0 when the intent has no id.
        mTalentId = getIntent().getIntExtra("talent_id", 0);
        title.setTitle("达人认证");
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);
        tvTagName.setText(mTalentName);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.talent_activity_talent_info_upload;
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
                // Nothing is sent unless the presenter accepts all three inputs. The single
                // compressed file is uploaded under the talentIdentification tag, and the result
                // arrives in onImageUploadSuccess.
                if (presenter.legalJudge(etName.getText().toString(), etCredentialName.getText().toString(), mImagePath)) {
                    List<File> files = new ArrayList<>();
                    files.add(ImageUploadHelper.compressFile(this, mImagePath));
                    presenter.uploadImages(files, "talentIdentification");
                }
                break;
        }
    }

    private void showAvatarPopWindow() {
        if (avatarWindow == null) {
            avatarWindow = new PopupWindowChoicePicAlbum(this);
            avatarWindow.setOnTypeChosenListener(new PopupWindowChoicePicAlbum.OnTypeChosenListener() {
                @Override
                public void onGallery() {
                    // Opens the gallery for one image with cropping turned on. onEvent fires on
                    // each selection, but only cropAfter changes any state.
                    RxGalleryFinalApi.getInstance((Activity)getViewContext()).setCrop().openGalleryRadioImgDefault(new RxBusResultDisposable<ImageRadioResultEvent>() {
                        @Override protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) {
                            Logger.e("只要选择图片就会触发");
                            Toast.makeText(getViewContext(),"只要选择图片就会触发",Toast.LENGTH_SHORT).show();
                        }
                    }).onCropImageResult(new IRadioImageCheckedListener() {
                        // Shows t in ivPic and keeps its string form as the path that submit will
                        // compress and upload.
                        @Override public void cropAfter(Object t) {
                            com.corelibs.utils.ToastMgr.show("裁剪成功");
                            Glide.with(getViewContext()).load(t).into(ivPic);
                            mImagePath = t.toString();
                        }

                        @Override public boolean isActivityFinish() {
                            Logger.e("返回false不关闭，返回true则为关闭");
                            return true;
                        }
                    });

                }

                @Override
                public void scanImage() {
                }

                @Override
                public void deleteImage() {

                }

            });
            // Scan and delete are hidden, so the gallery is the only choice that does anything;
            // their handlers above are empty.
            avatarWindow.setDeleteShow(false);
            avatarWindow.setScanShow(false);
        }
        avatarWindow.showAtBottom(title);
    }

    @Override
    public void onImageUploadSuccess(List<String> imageUrlList) {
        // Only one file was uploaded, so the first URL belongs to that picture. The id is sent as
        // a string, for example 12 becomes "12".
        presenter.uploadTalentInfo(mTalentId + "", etName.getText().toString(), etCredentialName.getText().toString(), imageUrlList.get(0));
    }

    @Override
    public void onTalentInfoUploadSuccess() {
        ToastMgr.show("证书上传成功，请耐心等待审核");
        // Finishing here ends the flow once the second request has succeeded.
        finish();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to the gallery helper first, whatever its request code.
        SimpleRxGalleryFinal.get().onActivityResult(requestCode, resultCode, data);

        // 19001: camera capture request
        if (requestCode == 19001 && resultCode == RESULT_OK) {
            Logger.i("拍照OK，图片路径:" + RxGalleryFinalApi.fileImagePath.getPath());
            // Passes the successful capture to openZKCameraForResult. Its scan callback then
            // starts a crop of paths[0], the first scanned file.
            RxGalleryFinalApi.openZKCameraForResult((Activity) getViewContext(), new MediaScanner.ScanCallback() {
                @Override
                public void onScanCompleted(String[] paths) {

                    Logger.i(String.format("拍照成功,图片存储路径:%s", paths[0]));

                    Logger.d("演示拍照后进行图片裁剪，根据实际开发需求可去掉上面的判断");

                    RxGalleryFinalApi.cropScannerForResult((Activity) getViewContext(), RxGalleryFinalApi.getModelPath(), paths[0]);

                    Logger.e("演示拍照后进行图片裁剪，根据实际开发需求可去掉上面的判断" + RxGalleryFinalApi.getImgSaveRxCropDirByStr());
                }
            });
        } else {
            // Reached for every result that is not a successful camera capture, including other
            // request codes.
            Logger.i("失敗");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
