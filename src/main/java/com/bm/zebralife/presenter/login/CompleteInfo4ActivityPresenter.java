/*
 * Backs a later profile-completion screen. It uploads chosen pictures and then saves the whole
 * profile in one request. Both API proxies are created in onViewAttach. Upload results and the
 * save confirmation go back to the attached view through its callbacks.
 */
package com.bm.zebralife.presenter.login;

import com.bm.zebralife.api.CommonApi;
import com.bm.zebralife.api.MineApi;
import com.bm.zebralife.interfaces.login.CompleteInfo4ActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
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

public class CompleteInfo4ActivityPresenter extends BasePresenter<CompleteInfo4ActivityView> {

    /**
     * Null until onViewAttach, so neither request method may run before the view is attached.
     */
    private CommonApi mCommonApi;
    private MineApi mMineApi;

    @Override
    public void onStart() {
    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mCommonApi = ApiFactory.getFactory().create(CommonApi.class);
        mMineApi = ApiFactory.getFactory().create(MineApi.class);
    }

    /**
     * Builds one multipart part named "file" per existing file, skipping null or missing entries.
     * If nothing is usable, the request is still sent with an empty list.
     */
    public void uploadImages(List<File> photoInfoList, String serveDir) {
        File[] files = new File[photoInfoList.size()];
        List<MultipartBody.Part> partList = new ArrayList<>();
        for (int i = 0; i < photoInfoList.size(); i++) {
            File file = photoInfoList.get(i);
            if (file == null || !file.exists()) {
                continue;
            }
            // The compressed copy, not the original, provides both the upload body and the part's
            // file name.
            files[i] = ImageUploadHelper.compressFile(getContext(), file.getPath());
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), files[i]);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", files[i].getName(), requestFile);
            partList.add(part);
        }
        view.showLoading("正在上传图片");
        mCommonApi.updateImage(serveDir, partList)
                .compose(new ResponseTransformer<BaseData<BaseListData<String>>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<BaseListData<String>>>(view) {
                    @Override
                    public void success(BaseData<BaseListData<String>> response) {
                        // Passes the server's returned list of strings to the view before the
                        // success toast.
                        getView().onImageUploadSuccess(response.data.list);
                        ToastMgr.show("上传成功");
                        view.hideLoading();
                    }
                });
    }

    /**
     * All eight values are sent through as given, with no validation in this presenter.
     */
    public void setAndUpdateUserInfo(String memberId, String head, String nickname, String sex, String birthday, String cityId, String signature, String hobbies) {
        view.showLoading();
        mMineApi.setAndUpdateUserInfo(memberId, head, nickname, sex, birthday, cityId, signature, hobbies)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        // Loading is hidden before the view is notified, so the success callback
                        // runs with the dialog already dismissed.
                        view.hideLoading();
                        getView().onUserInfoSetSuccess();
                    }
                });
    }
}
