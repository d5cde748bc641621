/*
 * Lets the user compose a circle post from a type label, a title, a body and up to nine images,
 * then hands it to the presenter. If the launch intent carries a hobby tag id, init fixes the type
 * to that tag. Otherwise init asks the presenter for the user's hobby tags, which later fill a
 * popup grid used to pick the type. Images from the camera-crop flow or multi-select gallery go
 * into imagePathList, which SelectImgAdapter displays. On publish, any images are compressed and
 * uploaded first. onImageUploadSuccess then joins the returned strings and calls publishCircle,
 * and onPublishSuccess broadcasts on RxBus and closes the screen.
 */
package com.bm.zebralife.view.circle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.utils.Logger;
import cn.finalteam.rxgalleryfinal.utils.MediaScanner;

import com.bm.zebralife.R;
import com.bm.zebralife.adapter.SelectImgAdapter;
import com.bm.zebralife.adapter.UserInterestAdapter;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.circle.PublishCircleActivityView;
import com.bm.zebralife.model.UserInterestLabelBean;
import com.bm.zebralife.presenter.circle.PublishCircleActivityPresenter;
import com.bm.zebralife.rxgallery.SimpleRxGalleryFinal;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.widget.ChooseAvatarPopupWindow;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;
import com.corelibs.utils.uploader.ImageUploadHelper;
import com.corelibs.views.NoScrollingGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PublishCircleActivity extends BaseActivity<PublishCircleActivityView, PublishCircleActivityPresenter> implements PublishCircleActivityView {
    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.tv_cirlce_type)
    TextView tvCirlceType;
    @Bind(R.id.ll_cirlce_type)
    LinearLayout llCirlceType;
    @Bind(R.id.et_cirlce_title)
    EditText etCirlceTitle;
    @Bind(R.id.et_circle_content)
    EditText etCircleContent;
    @Bind(R.id.nsgv_images)
    NoScrollingGridView nsgvImages;
    /**
     * Built on the first add-image tap and reused for every later tap.
     */
    private ChooseAvatarPopupWindow avatarWindow;
    private SelectImgAdapter mSelectImgAdapter;
    private View mPopupView;

    /**
     * Created on the first type-row tap that finds tags loaded. Its dismiss calls come from
     * listeners inside the popup view, which can only fire while it is showing.
     */
    private PopupWindow mPopupWindow;
    private NoScrollingGridView nsgvAllHobbyLabels;
    private UserInterestAdapter mUserInterestAdapter;

    /**
     * Id of the chosen type, taken from the intent or a popup pick. While it is empty, publish
     * stops with a "choose a type" toast.
     */
    private String mSelectLabelId;
    /**
     * True when the screen was opened with a tag id. In that case the type row shows a toast
     * instead of the picker.
     */
    private boolean isTaskType = false;

    /**
     * Local file paths of the picked images. The adapter is given this same list, so changes here
     * appear once notifyDataSetChanged runs.
     */
    private List<String> imagePathList = new ArrayList<>();

    /**
     * Image limit. The gallery's maxSize is IMAGE_NUM minus the images already picked; for
     * example, with 3 picked, 6 more may be chosen.
     */
    private int IMAGE_NUM = 9; //图片张数

    /**
     * The two extras are read back in init. A null or empty hobbyTagId leaves the type open to the
     * user's choice.
     */
    public static Intent getLunchIntent(Context context, String hobbyTagId, String hobbyTagName) {
        Intent intent = new Intent(context, PublishCircleActivity.class);
        intent.putExtra("hobbyTagId", hobbyTagId);
        intent.putExtra("hobbyTagName", hobbyTagName);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.circle_activity_publish_circle;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setTitle("发布帖子");
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back, "", 0);
        mSelectLabelId = getIntent().getStringExtra("hobbyTagId");
        // Any non-empty id locks the type and shows the passed name.
        if (!TextUtils.isEmpty(mSelectLabelId)) {
            isTaskType = true; //点击进入任务界面的发布按钮
            tvCirlceType.setText(getIntent().getStringExtra("hobbyTagName"));
        }
        mSelectImgAdapter = new SelectImgAdapter(getViewContext(), imagePathList);
        nsgvImages.setAdapter(mSelectImgAdapter);

        /**
         * 添加图片的点击回调
         */
        mSelectImgAdapter.setAddImgListener(new SelectImgAdapter.IAddImgListener() {
            @Override
            public void addImgClick(View v) {
                showAvatarPopWindow();
            }
        });

        // Removes the path at the tapped position and redraws, which frees a slot for the next
        // gallery pick.
        mSelectImgAdapter.setDelImgListener(new SelectImgAdapter.IDelImgListener() {
            @Override
            public void delImgClick(View v, int position) {
                //删除操作, 并刷新界面
                imagePathList.remove(position);
                mSelectImgAdapter.notifyDataSetChanged();
            }
        });
        mSelectImgAdapter.setFlag(true);
        mSelectImgAdapter.setNum(IMAGE_NUM);


        // Inflated once here. The lazily created PopupWindow then shows this same view each time.
        mPopupView = LayoutInflater.from(getViewContext()).inflate(R.layout.main_fragment2_popuwindow, null);
        nsgvAllHobbyLabels = (NoScrollingGridView) mPopupView.findViewById(R.id.nsgv_all_hobby_tags); //用户兴趣

        mUserInterestAdapter = new UserInterestAdapter(getViewContext(), R.layout.user_hobby_item);
        nsgvAllHobbyLabels.setAdapter(mUserInterestAdapter);

        nsgvAllHobbyLabels.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A pick replaces any earlier selection with this tag's id and shows its name.
                mSelectLabelId =  mUserInterestAdapter.getItem(position).hobbyTagId;
                tvCirlceType.setText(mUserInterestAdapter.getItem(position).name);

                mPopupWindow.dismiss();
            }
        });

        // A single tap selects and closes, so the finish button is hidden.
        mPopupView.findViewById(R.id.tv_finish_choice).setVisibility(View.GONE);
        mPopupView.findViewById(R.id.v_place_holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
        // The tags arrive in onMyInterestLabelGet. Until then the adapter count is 0, and the type
        // row shows the complete-profile toast.
        presenter.getMyHobbyTags(UserHelper.getUserId());

    }

    @Override
    protected PublishCircleActivityPresenter createPresenter() {
        return new PublishCircleActivityPresenter();
    }

    /**
     * Shows the image source chooser. Its scan and delete options are hidden and their callbacks
     * do nothing, leaving camera and gallery.
     */
    private void showAvatarPopWindow() {

        if (avatarWindow == null) {
            avatarWindow = new ChooseAvatarPopupWindow(this);
            avatarWindow.setOnTypeChosenListener(new ChooseAvatarPopupWindow.OnTypeChosenListener() {
                @Override
                public void scanImage() {
                }

                @Override
                public void deleteImage() {
                }

                @Override
                public void onCamera() {
                    //拍照并裁剪
                    SimpleRxGalleryFinal.get().init(new SimpleRxGalleryFinal.RxGalleryFinalCropListener() {
                        @Override
                        @NonNull
                        public Activity getSimpleActivity() {
                            return PublishCircleActivity.this;
                        }

                        @Override
                        public void onCropCancel() {
                            ToastMgr.show("取消裁剪");
                        }

                        @Override
                        public void onCropSuccess(@Nullable Uri uri) {
                            ToastMgr.show("裁剪成功");
                            imagePathList.add(uri.getPath());
                            mSelectImgAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onCropError(@NonNull String errorMessage) {
                            Toast.makeText(getSimpleActivity(), errorMessage, Toast.LENGTH_SHORT).show();
                        }
                    }).openCamera();
                }

                @Override
                public void onGallery() {
                    // Gallery route. This is multi-select, capped at the slots still free.
                    RxGalleryFinal rxGalleryFinal2 = RxGalleryFinal
                            .with(PublishCircleActivity.this.getViewContext())
                            .image()
                            .multiple();
                    rxGalleryFinal2
                            .maxSize(IMAGE_NUM - imagePathList.size()) //剩余可选数量
                            .imageLoader(ImageLoaderType.FRESCO)
                            .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                                @Override
                                protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {

                                    // Appends each returned image's original path in the order
                                    // given.
                                    for (int i = 0; i < imageMultipleResultEvent.getResult().size(); i++) {
                                        imagePathList.add(imageMultipleResultEvent.getResult().get(i).getOriginalPath());
                                    }
                                    mSelectImgAdapter.notifyDataSetChanged();
                                    Toast.makeText(getBaseContext(), "已选择" + imagePathList.size() + "张图片", Toast.LENGTH_SHORT).show();

                                }

                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                    Toast.makeText(getBaseContext(), "OVER", Toast.LENGTH_SHORT).show();
                                }
                            })
                            .openGallery();
                }
            });
            avatarWindow.setDeleteShow(false);
            avatarWindow.setScanShow(false);
        }
        avatarWindow.showAtBottom(title);
    }

    @OnClick({R.id.btn_publish, R.id.ll_cirlce_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_cirlce_type:
                if (isTaskType) {
                    ToastMgr.show("任务中只能发布指定类型的圈子");
                } else {
                    // A non-zero count means the tag request has returned at least one tag.
                    if (mUserInterestAdapter.getCount() > 0) {
                        if (mPopupWindow == null) {
                            mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            mPopupWindow.setFocusable(true);
                            mPopupWindow.setOutsideTouchable(true);
                            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
                        }
                        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                        // The horizontal offset is an eighth of the screen width; for example, a
                        // 1080-pixel-wide display gives 1080 * 0.25 / 2 = 135 px.
                        mPopupWindow.showAsDropDown(llCirlceType, (int) (wm.getDefaultDisplay().getWidth() * 0.25 / 2), 0);

                    } else {
                        ToastMgr.show("请先完善个人资料，并选择兴趣标签，帖子只能发布自己兴趣对应内容");
                    }
                }

                break;
            case R.id.btn_publish:
                // The type is checked first, so legalJudge only ever sees a non-empty label id.
                if (TextUtils.isEmpty(mSelectLabelId)) {
                    ToastMgr.show("请选择类型");
                } else {
                    // Continues only when the presenter accepts the title, content and label.
                    if (presenter.legalJudge(etCirlceTitle.getText().toString(), etCircleContent.getText().toString(), mSelectLabelId)) {
                        // With images, each path is compressed and the files are uploaded under
                        // "circle", and publishing resumes in onImageUploadSuccess. Without
                        // images, the post goes out at once with an empty image string.
                        if (imagePathList.size() > 0) {

                            List<File> fileList = new ArrayList<>();
                            for (int i = 0; i < imagePathList.size(); i++) {
                                fileList.add(ImageUploadHelper.compressFile(this, imagePathList.get(i)));
                            }
                            presenter.uploadImages(fileList, "circle");
                        } else {
                            presenter.publishCircle(etCirlceTitle.getText().toString(), etCircleContent.getText().toString(),
                                    mSelectLabelId, "");
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onPublishSuccess() {
        ToastMgr.show("发布成功");
        // Sends the CIRCLE_PUBLISH_SUCCESS tag so RxBus subscribers to it are told before this
        // screen finishes.
        RxBus.getDefault().send(new EventClass(), EventTag.CIRCLE_PUBLISH_SUCCESS);
        finish();
    }

    @Override
    public void onImageUploadSuccess(List<String> list) {
        // Joins the uploaded strings with commas and then drops the last one; for example,
        // ["a","b"] builds "a,b," and the substring turns it into "a,b".
        String imgStr = "";
        for (int i = 0; i < list.size(); i++) {
            imgStr = imgStr + list.get(i) + ",";
        }
        presenter.publishCircle(etCirlceTitle.getText().toString(), etCircleContent.getText().toString(),
                mSelectLabelId, imgStr.substring(0, imgStr.length() - 1));
    }

    @Override
    public void onMyInterestLabelGet(List<UserInterestLabelBean> list) {
        // Fills the popup grid, and from then on the type row opens the picker instead of the
        // toast.
        mUserInterestAdapter.replaceAll(list);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passed on first so the camera and crop flow started in onCamera can deliver its result.
        SimpleRxGalleryFinal.get().onActivityResult(requestCode, resultCode, data);
        //拍照完成通知系统刷新相册回调
        if (requestCode == 19001 && resultCode == Activity.RESULT_OK) {
            Logger.i("拍照OK，图片路径:" + RxGalleryFinalApi.fileImagePath.getPath());
            RxGalleryFinalApi.openZKCameraForResult((Activity) getViewContext(), new MediaScanner.ScanCallback() {

                @Override
                public void onScanCompleted(String[] strings) {
                    Logger.i(String.format("拍照成功,图片存储路径:%s", strings[0]));
                    //演示拍照后进行图片裁剪，业务需求可去掉裁剪功能
                    Logger.d("演示拍照后进行图片裁剪，根据实际开发需求可去掉上面的判断");
                    RxGalleryFinalApi.cropScannerForResult(((Activity) getViewContext()), RxGalleryFinalApi.getModelPath(), strings[0]);
                    Logger.e("演示拍照后进行图片裁剪，根据实际开发需求可去掉上面的判断" + RxGalleryFinalApi.getImgSaveRxCropDirByStr());
                }
            });
        } else {
            // Reached for every other request code or result, including those SimpleRxGalleryFinal
            // already handled above.
            Logger.i("失敗");
        }

    }
}
