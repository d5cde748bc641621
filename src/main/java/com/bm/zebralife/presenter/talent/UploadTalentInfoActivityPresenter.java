/*
 * Compresses and uploads certificate images, checks that the required credential fields are
 * filled, and posts the talent credential details for the signed-in user. Two API clients are
 * created when the view attaches. The three steps never call one another. legalJudge reports
 * validity only through its return value and a toast, and the upload results reach the view
 * through its callbacks.
 */
package com.bm.zebralife.presenter.talent;

import android.text.TextUtils;

import com.bm.zebralife.api.CommonApi;
import com.bm.zebralife.api.MineApi;
import com.bm.zebralife.interfaces.talent.UploadTalentInfoActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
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

public class UploadTalentInfoActivityPresenter extends BasePresenter<UploadTalentInfoActivityView> {
    private CommonApi mCommonApi;
    private MineApi mMineApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();

        mCommonApi = ApiFactory.getFactory().create(CommonApi.class);
        mMineApi = ApiFactory.getFactory().create(MineApi.class);
    }

    @Override
    public void onStart() {

    }

    public void uploadImages(List<File> fileLists, String serveDir) {
        MediaType MEDIA_TYPE_IMG = MediaType.parse("multipart/form-data");
        List<MultipartBody.Part> parts = new ArrayList<>();
        // The array is sized to the whole input, but slots for null or missing files stay null.
        // Only existing files are compressed and turned into parts, so three files with one
        // missing produce two parts.
        File[] files = new File[fileLists.size()];
        for (int i = 0; i < fileLists.size(); i++) {
            File file = fileLists.get(i);
            if (file != null && file.exists()) {
                // The compressed file, not the original, supplies both the part body and its name.
                files[i] = ImageUploadHelper.compressFile(getContext(), file.getPath());
                RequestBody fileBody = RequestBody.create(MEDIA_TYPE_IMG, files[i]);
                // Every part uses the same form field name "file", so the images arrive as a
                // repeated field.
                parts.add(MultipartBody.Part.createFormData("file", files[i].getName(), fileBody));
            }
        }

        // The request is sent even when no parts were built, for example for an empty list.
        view.showLoading("正在上传图片");
        mCommonApi.updateImage(serveDir, parts)
                .compose(new ResponseTransformer<BaseData<BaseListData<String>>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<BaseListData<String>>>(view) {
                    @Override
                    public void success(BaseData<BaseListData<String>> data) {
                        // The view receives the server's list of strings for the uploaded images
                        // before the success toast and hiding of loading.
                        getView().onImageUploadSuccess(data.data.list);
                        ToastMgr.show("上传成功");
                        view.hideLoading();
                    }

                });
    }

    /**
     * Fields are checked in order and the check stops at the first one that TextUtils.isEmpty
     * treats as empty (null or zero length), so only one toast is shown. A whitespace-only value
     * passes.
     */
    public boolean legalJudge(String realName, String certificateName, String certificateImg) {
        if (TextUtils.isEmpty(realName)) {
            ToastMgr.show("您的真实姓名不能为空");
            return false;
        }

        if (TextUtils.isEmpty(certificateName)) {
            ToastMgr.show("请输入证书名称");
            return false;
        }

        if (TextUtils.isEmpty(certificateImg)) {
            ToastMgr.show("证书图片不能为空");
            return false;
        }

        return true;
    }

    /**
     * Sends the signed-in user's id plus the tag id, real name, certificate name and certificate
     * value exactly as given; no checks are made here.
     */
    public void uploadTalentInfo(String tagsId, String realName, String certificateName, String certificate) {
        view.showLoading();
        mMineApi.uploadTalentInfo(UserHelper.getUserId(), tagsId, realName, certificateName, certificate)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData>(view) {

                        @Override
                        public void success(BaseData data) {
                            view.hideLoading();
                            getView().onTalentInfoUploadSuccess();
                        }

                    });
    }

}
