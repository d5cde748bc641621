/*
 * Backs a form for submitting a talent certificate: it checks the form fields, uploads certificate
 * images, and then posts the talent record. uploadImages compresses each existing file and sends
 * all of them as multipart parts to CommonApi, returning the server's list of strings to the view.
 * uploadTalentInfo sends the user id from UserHelper with the talent id, name, certificate name
 * and image url to MineApi. Both API objects are created in onViewAttach, before which neither
 * request can run. legalJudge is a synchronous check the caller runs before submitting.
 */
package com.bm.zebralife.presenter.usercenter.talent;

import android.text.TextUtils;

import com.bm.zebralife.api.CommonApi;
import com.bm.zebralife.api.MineApi;
import com.bm.zebralife.interfaces.usercenter.talent.UploadTalentInfoActivityView;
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

    public void uploadImages(List<File> photoInfoList, String serveDir) {

        // Indexed like the input list. An entry that is null or missing on disk is skipped, so no
        // part is added for it.
        File[] files = new File[photoInfoList.size()];
        List<MultipartBody.Part> partList = new ArrayList<>();

        for (int i = 0; i < photoInfoList.size(); i++) {
            File file = photoInfoList.get(i);
            if (file == null || file.exists() == false) continue;
            files[i] = ImageUploadHelper.compressFile(getContext(), file.getPath());
            // Every part uses the form field name file and the compressed file's own name, with a
            // multipart/form-data media type.
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), files[i]);
            partList.add(MultipartBody.Part.createFormData("file", files[i].getName(), requestFile));
        }

        // The request is sent even when no part was built, for example when all files were
        // missing.
        view.showLoading("正在上传图片");
        mCommonApi.updateImage(serveDir, partList)
                .compose(new ResponseTransformer<BaseData<BaseListData<String>>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<BaseListData<String>>>(view) {
                    @Override
                    public void success(BaseData<BaseListData<String>> listData) {
                        getView().onImageUploadSuccess(listData.data.list);
                        ToastMgr.show("上传成功");
                        view.hideLoading();
                    }
                });
    }

    @Override
    public void onStart() {

    }

    /**
     * Checks the fields in order and stops at the first empty one, showing a toast for that field
     * alone. TextUtils.isEmpty treats null and the empty string alike.
     */
    public boolean legalJudge(String name, String talentName, String imagePath) {
        if (TextUtils.isEmpty(name)) {
            ToastMgr.show("您的真实姓名不能为空");
            return false;
        } else if (TextUtils.isEmpty(talentName)) {
            ToastMgr.show("请输入证书名称");
            return false;
        } else if (TextUtils.isEmpty(imagePath)) {
            ToastMgr.show("证书图片不能为空");
            return false;
        } else {
            return true;
        }
    }

    public void uploadTalentInfo(String talentId, String name, String certificateName, String imageUrl) {
        view.showLoading();
        mMineApi.uploadTalentInfo(UserHelper.getUserId(), talentId, name, certificateName, imageUrl)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        view.hideLoading();
                        getView().onTalentInfoUploadSuccess();
                    }
                });
    }
}
