/*
 * Shows the user's album in a grid and lets them add, replace, preview or delete pictures. Tapping
 * an empty slot, or choosing the gallery in the popup, opens a single-image picker with cropping.
 * The cropped path is compressed and uploaded through the presenter, and the upload callback then
 * edits the album with mImageId and the first returned URL. A successful edit reloads the album
 * through getUserImagesInfo, whose result replaces the adapter data, and posts
 * ALBUM_IMAGE_ADD_SUCCESS on the RxBus. The popup is created once and shared, so its actions read
 * clickPosition and the adapter's data at the moment they run.
 */
package com.bm.zebralife.view.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.Bind;

import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;
import cn.finalteam.rxgalleryfinal.utils.Logger;
import cn.finalteam.rxgalleryfinal.utils.MediaScanner;

import com.bm.zebralife.R;
import com.bm.zebralife.adapter.AlbumAdapter;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.usercenter.AlbumActivityView;
import com.bm.zebralife.model.userinfo.UserInfoBeanAllImages;
import com.bm.zebralife.presenter.usercenter.AlbumActivityPresenter;
import com.bm.zebralife.rxgallery.SimpleRxGalleryFinal;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.view.common.ImagePreviewActivity;
import com.bm.zebralife.widget.PopupWindowChoicePicAlbum;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;
import com.corelibs.utils.uploader.ImageUploadHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @说明:相册界面
 */
public class AlbumActivity extends BaseActivity<AlbumActivityView, AlbumActivityPresenter> implements AlbumActivityView {
    @Bind(R.id.gv_pictures)
    GridView gvPictures;
    @Bind(R.id.title)
    TitleBarSimple title;

    private AlbumAdapter mAlbumAdapter;
    /**
     * Popup built on the first tap of a filled slot and reused for every later tap.
     */
    private PopupWindowChoicePicAlbum avatarWindow;
    /**
     * Album id passed to editAlbum after an upload; it is "" for an empty slot, and holds the
     * tapped item's id only when the delete option is offered.
     */
    private String mImageId;
    /**
     * Grid position of the last tapped filled slot; the shared popup's preview and delete actions
     * read it when they are chosen.
     */
    private int clickPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_activity_album;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setTitle("相册");
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);
        gvPictures.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An empty url marks a slot with no picture, so the tap goes straight to the
                // picker and the upload that follows edits with an empty id.
                if (TextUtils.isEmpty(mAlbumAdapter.getData().get(position).url)) {
                    mImageId = "";
                    choicePicFromGallery();
                } else {
                    clickPosition = position;
                    // The listener is attached only once, so its callbacks must read clickPosition
                    // instead of the position captured on this first tap.
                    if (avatarWindow == null) {
                        avatarWindow = new PopupWindowChoicePicAlbum(getViewContext());
                        avatarWindow.setOnTypeChosenListener(new PopupWindowChoicePicAlbum.OnTypeChosenListener() {
                            @Override
                            public void onGallery() {
                                choicePicFromGallery();
                            }

                            @Override
                            public void scanImage() {
                                // Only entries with a url are collected, so the preview list
                                // leaves out empty slots while clickPosition is still passed
                                // unchanged as the start index.
                                ArrayList<String> list = new ArrayList<>();
                                for (int i = 0; i < mAlbumAdapter.getData().size(); i++) {
                                    if (!TextUtils.isEmpty(mAlbumAdapter.getData().get(i).url)) {
                                        list.add(mAlbumAdapter.getData().get(i).url);
                                    }
                                }
                                Intent lunchIntent = ImagePreviewActivity.getLunchIntent(getViewContext(), clickPosition, list);
                                startActivity(lunchIntent);
                            }

                            @Override
                            public void deleteImage() {
                                // Sends the tapped item's id with empty strings for the image and
                                // the last argument; no picker or upload is involved on this path.
                                presenter.editAlbum(mAlbumAdapter.getItem(clickPosition).id + "",
                                        UserHelper.getUserId(), "", "");
                            }
                        });
                    }
                    if (!TextUtils.isEmpty(mAlbumAdapter.getItem(position).url)) {
                        //有图片显示查看大图选项
                        avatarWindow.setScanShow(true);
                    } else {
                        //没有图片不显示
                        avatarWindow.setScanShow(false);
                    }
                    // Delete needs a picture in the slot and more than three adapter items: with 4
                    // items it is offered and mImageId takes the item id, with 3 it is hidden and
                    // mImageId is cleared.
                    if (!TextUtils.isEmpty(mAlbumAdapter.getItem(position).url) && mAlbumAdapter.getCount() > 3) {
                        //有图片且数量大于3时显示删除选项
                        avatarWindow.setDeleteShow(true);
                        mImageId = mAlbumAdapter.getItem(position).id + "";
                    } else {
                        //否则不显示删除选项
                        avatarWindow.setDeleteShow(false);
                        mImageId = "";
                    }
                    if (mAlbumAdapter.getCount() == position - 1) {
                        choicePicFromGallery();
                    } else {
                        avatarWindow.showAtBottom(title);
                    }
                }
            }
        });
        // The adapter starts empty and is filled when onUserImageInfoGet delivers the list
        // requested on the next lines.
        mAlbumAdapter = new AlbumAdapter(getViewContext(), R.layout.usercenter_activity_album_item);
        gvPictures.setAdapter(mAlbumAdapter);
        presenter.getUserImagesInfo();

    }

    /**
     * Opens the single-image picker with cropping on; only the crop callback carries the flow on,
     * and the selection event just logs and shows a toast.
     */
    private void choicePicFromGallery() {
        RxGalleryFinalApi.getInstance(((Activity) getViewContext())).setCrop()
                .openGalleryRadioImgDefault(new RxBusResultDisposable<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) {
                        Logger.e("只要选择图片就会触发");
                        Toast.makeText(getViewContext(), "只要选择图片就会触发", Toast.LENGTH_SHORT).show();
                    }
                })
                .onCropImageResult(new IRadioImageCheckedListener() {

                    @Override
                    public void cropAfter(Object t) {
                        ToastMgr.show("裁剪成功");
                        // The cropped result is turned into a path string and handed to the
                        // compress-and-upload step.
                        onAvatarChosen(t.toString());

                    }

                    @Override
                    public boolean isActivityFinish() {
                        Logger.e("返回false不关闭，返回true则为关闭");
                        // Returning true lets the picker close after cropping.
                        return true;
                    }
                });
    }

    @Override
    protected AlbumActivityPresenter createPresenter() {
        return new AlbumActivityPresenter();
    }

    @Override
    public void onUserImageInfoGet(List<UserInfoBeanAllImages> allImagesList) {
        // Replaces all adapter data, so the reload after each edit redraws the whole grid.
        mAlbumAdapter.replaceAll(allImagesList);
    }

    @Override
    public void onImageUploadSuccess(List<String> data) {
        // Only the first uploaded URL is used, and an empty list throws IndexOutOfBoundsException
        // here. mImageId picks the album entry to edit; it is "" when the upload came from an
        // empty slot.
        presenter.editAlbum(mImageId, UserHelper.getUserId(), data.get(0), "");
    }

    @Override
    public void onImageEditSuccess() {
        //相册修改成功，刷新一下相册
        presenter.getUserImagesInfo();
        // The event carries an empty EventClass, so subscribers can tell this change only by its
        // tag.
        RxBus.getDefault().send(new EventClass(), EventTag.ALBUM_IMAGE_ADD_SUCCESS);
    }

    private void onAvatarChosen(String path) {
        List<File> uploadList = new ArrayList<>();
        // The picked file is compressed before upload, and the list holds just this one file, sent
        // with the "album" argument.
        uploadList.add(ImageUploadHelper.compressFile(this, path));
        presenter.uploadImages(uploadList, "album");
    }

    /***************
     * 裁剪所需要处理的
     *****************/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to SimpleRxGalleryFinal first, whatever the request code, so the picker and
        // cropper can finish their own requests.
        SimpleRxGalleryFinal.get().onActivityResult(requestCode, resultCode, data);
        // For request code 19001 with RESULT_OK, openZKCameraForResult reports scanned files and
        // the first one goes to cropScannerForResult with the model path. Any other result only
        // logs.
        if (requestCode == 19001 && resultCode == Activity.RESULT_OK) {
            Logger.i("拍照OK，图片路径:" + RxGalleryFinalApi.fileImagePath.getPath());
            RxGalleryFinalApi.openZKCameraForResult(((Activity) getViewContext()), new MediaScanner.ScanCallback() {
                @Override
                public void onScanCompleted(String[] files) {
                    Logger.i(String.format("拍照成功,图片存储路径:%s", files[0]));
                    Logger.d("演示拍照后进行图片裁剪，根据实际开发需求可去掉上面的判断");
                    RxGalleryFinalApi.cropScannerForResult(((Activity) getViewContext()), RxGalleryFinalApi.getModelPath(), files[0]);
                    Logger.e("演示拍照后进行图片裁剪，根据实际开发需求可去掉上面的判断" + RxGalleryFinalApi.getImgSaveRxCropDirByStr());
                }
            });
        } else {
            Logger.i("失敗");
        }
    }
}
