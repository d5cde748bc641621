/*
 * Loads the current user's album images, uploads picture files as multipart form parts, and saves
 * album entries, passing each result to the attached view. Both API clients are created in
 * onViewAttach, so every request method depends on the view having been attached first. Each
 * request shows loading before it is sent and hides it in its success callback. The image list
 * given to the view is padded with one blank bean while it holds fewer than nine images.
 */
package com.bm.zebralife.presenter.usercenter;

import android.text.TextUtils;

import com.bm.zebralife.api.CommonApi;
import com.bm.zebralife.api.MineApi;
import com.bm.zebralife.interfaces.usercenter.AlbumActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.bm.zebralife.model.userinfo.UserInfoBeanAllImages;
import com.bm.zebralife.model.userinfo.UserInfoMyBeanAll;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.uploader.ImageUploadHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AlbumActivityPresenter extends BasePresenter<AlbumActivityView> {

    /**
     * Null until onViewAttach runs; getUserImagesInfo and editAlbum use it.
     */
    private MineApi mMineApi;
    /**
     * Null until onViewAttach runs; only uploadImages uses it.
     */
    private CommonApi mCommonApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();

        // Both clients are built here, so a request method called before attach would dereference
        // a null field.
        mMineApi = ApiFactory.getFactory().create(MineApi.class);
        mCommonApi = ApiFactory.getFactory().create(CommonApi.class);
    }

    /**
     * Nothing loads on start; data arrives only through the public request methods.
     */
    @Override
    public void onStart() {

    }

    /**
     * Asks for the full user info of UserHelper.getUserId() but passes only its memberImgs on to
     * the view.
     */
    public void getUserImagesInfo() {
        view.showLoading();
        mMineApi.getAllUserInfo(UserHelper.getUserId())
                .compose(new ResponseTransformer<BaseData<UserInfoMyBeanAll>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<UserInfoMyBeanAll>>(view) {
                    @Override
                    public void success(BaseData<UserInfoMyBeanAll> response) {
                        // A fresh list is used so the padding bean is never added to the
                        // response's own list.
                        List<UserInfoBeanAllImages> beans = new ArrayList<>();
                        // A null memberImgs in the response would throw here.
                        for (int i = 0; i < response.data.memberImgs.size(); i++) {
                            beans.add(response.data.memberImgs.get(i));
                        }
                        // append an empty slot for adding a new image while under the limit
                        if (beans.size() < 9) {
                            beans.add(new UserInfoBeanAllImages());
                        }
                        getView().onUserImageInfoGet(beans);

                        // Loading is hidden here only on success; the failure path is left to
                        // ResponseSubscriber, which is given the view.
                        view.hideLoading();
                    }
                });
    }

    /**
     * Compresses each usable file, wraps it as a form part, and sends all parts with dir in one
     * request.
     */
    public void uploadImages(List<File> files, String dir) {
        String mime = "multipart/form-data";
        //打包文件
        File[] compressFile = new File[files.size()];
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            // Null or missing files are skipped without notice; if every file is skipped, the
            // request is still sent with an empty part list.
            if (file == null || !file.exists()) {
                continue;
            }
            compressFile[i] = ImageUploadHelper.compressFile(getContext(), file.getPath());
            RequestBody requestBody = RequestBody.create(MediaType.parse(mime), compressFile[i]);
            // Every part uses the same field name "file" and takes the compressed file's name, not
            // the name of the source file.
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", compressFile[i].getName(), requestBody);
            parts.add(part);
        }
        view.showLoading("正在上传图片");
        mCommonApi.updateImage(dir, parts)
                .compose(new ResponseTransformer<BaseData<BaseListData<String>>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<BaseListData<String>>>(view) {
                    @Override
                    public void success(BaseData<BaseListData<String>> response) {
                        // The view receives the list of strings from the upload response as it is.
                        getView().onImageUploadSuccess(response.data.list);
                        ToastMgr.show("上传成功");
                        view.hideLoading();
                    }
                });
    }

    /**
     * On success, the review-pending toast appears only when url is non-empty.
     */
    public void editAlbum(String id, String memberId, final String url, String isCover) {
        // url is final because the success callback reads it.
        view.showLoading();
        mMineApi.editAlbum(id, memberId, url, isCover)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData response) {
                        // TextUtils.isEmpty treats null and "" alike, so both skip the toast.
                        if (!TextUtils.isEmpty(url)) {
                            ToastMgr.show("照片上传成功，工作人员将在24小时内完成审核");
                        }
                        // The view is told of success whether or not url was given.
                        getView().onImageEditSuccess();
                        view.hideLoading();
                    }
                });
    }
}
