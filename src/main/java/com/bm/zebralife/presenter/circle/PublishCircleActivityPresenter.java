/*
 * Drives the screen for publishing a circle post: it loads the user's interest labels, checks the
 * form, uploads pictures and then sends the post. Each request goes through an API proxy created
 * in onViewAttach and is bound to the view's lifecycle by ResponseTransformer. Success is reported
 * back through callbacks on the attached view. The presenter does not enforce any order between
 * legalJudge, uploadImages and publishCircle, so the caller must run the check and gather the
 * uploaded strings before publishing.
 */
package com.bm.zebralife.presenter.circle;

import android.text.TextUtils;

import com.bm.zebralife.api.CircleApi;
import com.bm.zebralife.api.CommonApi;
import com.bm.zebralife.api.MineApi;
import com.bm.zebralife.interfaces.circle.PublishCircleActivityView;
import com.bm.zebralife.model.UserInterestLabelBean;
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

public class PublishCircleActivityPresenter extends BasePresenter<PublishCircleActivityView> {

    /**
     * These three proxies stay null until onViewAttach runs, so no request method may be called
     * before the view is attached.
     */
    private MineApi mMineApi;
    private CircleApi mCircleApi;
    private CommonApi mCommApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mMineApi = ApiFactory.getFactory().create(MineApi.class);
        mCircleApi = ApiFactory.getFactory().create(CircleApi.class);
        mCommApi = ApiFactory.getFactory().create(CommonApi.class);
    }

    @Override
    public void onStart() {
    }

    /**
     * Shows loading, then hands the response's label list to the view; loading is hidden on the
     * success path here.
     */
    public void getMyHobbyTags(String userId) {
        view.showLoading();
        mMineApi.getMyHobbyTags(userId)
                .compose(new ResponseTransformer<BaseData<BaseListData<UserInterestLabelBean>>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<BaseListData<UserInterestLabelBean>>>(view) {
                    @Override
                    public void success(BaseData<BaseListData<UserInterestLabelBean>> response) {
                        getView().onMyInterestLabelGet(response.data.list);
                        view.hideLoading();
                    }
                });
    }

    /**
     * Checks the fields in a fixed order (tag, title, content) and toasts only the first one that
     * is missing. For example, an empty tag together with an empty title gives only the prompt to
     * choose a type, and the method returns false. TextUtils.isEmpty treats null and zero length
     * as empty, so whitespace-only text passes.
     */
    public boolean legalJudge(String title, String content, String hobbyTagId) {
        boolean isLegal = false;
        if (TextUtils.isEmpty(hobbyTagId)) {
            ToastMgr.show("请选择类型");
        } else if (TextUtils.isEmpty(title)) {
            ToastMgr.show("请输入标题");
        } else if (TextUtils.isEmpty(content)) {
            ToastMgr.show("请输入帖子内容");
        } else {
            isLegal = true;
        }
        return isLegal;
    }

    /**
     * Compresses each usable file, wraps it as a multipart part named "file", and uploads all the
     * parts in one request to the given server directory.
     */
    public void uploadImages(List<File> photoInfoList, String serveDir) {
        File[] files = new File[photoInfoList.size()];
        List<MultipartBody.Part> partList = new ArrayList<>();
        for (int i = 0; i < photoInfoList.size(); i++) {
            File file = photoInfoList.get(i);
            // Null or missing entries are skipped. For a list of three where the second file no
            // longer exists, only two parts are sent. If every entry is skipped, the request still
            // goes out with an empty part list.
            if (file == null || !file.exists()) {
                continue;
            }
            // The compressed copy, not the original file, supplies both the request body and the
            // part's file name.
            files[i] = ImageUploadHelper.compressFile(getContext(), file.getPath());
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), files[i]);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", files[i].getName(), requestFile);
            partList.add(part);
        }
        view.showLoading("正在上传图片");
        mCommApi.updateImage(serveDir, partList)
                .compose(new ResponseTransformer<BaseData<BaseListData<String>>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<BaseListData<String>>>(view) {
                    @Override
                    public void success(BaseData<BaseListData<String>> response) {
                        // The view receives the list of strings the server returns for this
                        // upload, and the success toast follows.
                        getView().onImageUploadSuccess(response.data.list);
                        ToastMgr.show("上传成功");
                        view.hideLoading();
                    }
                });
    }

    /**
     * Posts under the current user's id from UserHelper; urls is passed through unchanged as a
     * single string.
     */
    public void publishCircle(String title, String content, String hobbyTagId, String urls) {
        view.showLoading();
        mCircleApi.publishCircle(UserHelper.getUserId(), title, content, hobbyTagId, urls)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        getView().onPublishSuccess();
                        view.hideLoading();
                    }
                });
    }
}
