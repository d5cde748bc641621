/*
 * Backs the basic-profile edit screen: it loads the current profile and interest tags, uploads
 * picked images, checks the form and saves it. Interest tags reach the view from two sources, the
 * server and a bus event from the tag picker, and both are marked with checkStatus 1 before the
 * view gets them, so the view sees them in the same state. Both API clients are created in
 * onViewAttach, so no request method may run before the view is attached. Each request shows a
 * loading indicator first and hides it when the response arrives.
 */
package com.bm.zebralife.presenter.usercenter.info;

import android.text.TextUtils;

import com.bm.zebralife.api.CommonApi;
import com.bm.zebralife.api.MineApi;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.usercenter.info.InfoBasicActivityView;
import com.bm.zebralife.model.UserInterestLabelBean;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.bm.zebralife.model.userinfo.UserInfoMyBeanAll;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;
import com.corelibs.utils.uploader.ImageUploadHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class InfoBasicActivityPresenter extends BasePresenter<InfoBasicActivityView> {

    private MineApi mMineApi;
    private CommonApi mCommonApi;

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mMineApi = ApiFactory.getFactory().create(MineApi.class);
        mCommonApi = ApiFactory.getFactory().create(CommonApi.class);
        // 已选择我的兴趣标签
        RxBus.getDefault().toObservable(EventClass.class, EventTag.MY_INTEREST_SELECT_SUCCESS).compose(this.<EventClass>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                               @Override
                               public void receive(EventClass ec) {
                                   // The event's list is changed in place, so the poster's list
                                   // objects also end up with checkStatus 1.
                                   for (int i = 0; i < ec.myInterestList.size(); i++) {
                                       ec.myInterestList.get(i).checkStatus = 1;
                                   }
                                   getView().onMyInterestLabelGet(ec.myInterestList);
                               }
                           }
                );
    }

    /** 获取个人基本信息 */
    public void getUserBasicInfo() {
        view.showLoading();
        mMineApi
                .getAllUserInfo(UserHelper.getUserId())
                .compose(new ResponseTransformer<BaseData<UserInfoMyBeanAll>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<UserInfoMyBeanAll>>(view) {
                    @Override
                    public void success(BaseData<UserInfoMyBeanAll> data) {
                        // Only the memberBasic part of the full profile is given to this screen.
                        getView().onUserBasicInfoGet(data.data.memberBasic);
                        view.hideLoading();
                    }
                });
    }

    /** 获取我的兴趣标签 */
    public void getMyHobbyTags() {
        view.showLoading();
        mMineApi
                .getMyHobbyTags(UserHelper.getUserId())
                .compose(new ResponseTransformer<BaseData<BaseListData<UserInterestLabelBean>>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<BaseListData<UserInterestLabelBean>>>() {
                    @Override
                    public void success(BaseData<BaseListData<UserInterestLabelBean>> data) {
                        // A null or empty tag list leaves the view's tags as they were; the
                        // indicator is still hidden.
                        if (data.data.list != null && data.data.list.size() > 0) {
                            for (int i = 0; i < data.data.list.size(); i++) {
                                data.data.list.get(i).checkStatus = 1;
                            }
                            getView().onMyInterestLabelGet(data.data.list);
                        }
                        view.hideLoading();
                    }

                    @Override
                    public boolean operationError(BaseData<BaseListData<UserInterestLabelBean>> data, int code, String msg) {
                        view.hideLoading();
                        return super.operationError(data, code, msg);
                    }
                });
    }

    /**
     * 上传图片
     */
    public void uploadImages(List<File> files, String dir) {
        // The array has one slot per input, so the compressed file keeps its input's index. For
        // example, with inputs [a, missing, c], the slots hold [a', null, c'] and parts holds two
        // entries.
        File[] imageFiles = new File[files.size()];
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            // Null or missing files are skipped, and no part is added for them; if all are
            // skipped, the request is still sent with an empty part list.
            if (file != null && file.exists()) {
                // The compressed copy is what gets uploaded, not the original file, and
                // compression runs on the calling thread before the indicator appears.
                imageFiles[i] = ImageUploadHelper.compressFile(getContext(), file.getPath());
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageFiles[i]);
                // Every image uses the same form field name "file", so the server receives them as
                // repeated fields in input order.
                parts.add(MultipartBody.Part.createFormData("file", imageFiles[i].getName(), requestBody));
            }
        }
        view.showLoading("正在上传图片");
        mCommonApi
                .updateImage(dir, parts)
                .compose(new ResponseTransformer<BaseData<BaseListData<String>>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<BaseListData<String>>>(view) {
                    @Override
                    public void success(BaseData<BaseListData<String>> data) {
                        // The view gets the string list from the upload response.
                        getView().onImageUploadSuccess(data.data.list);
                        ToastMgr.show("上传成功");
                        view.hideLoading();
                    }
                });
    }


    /** 设置并更新基本信息 */
    public void setAndUpdateUserInfo(String memberId, String head, String nickname, String sex, String birthday,
                                     String cityId, String hobbies) {
        // All fields go to the server as the strings given, unchecked; legalJudge is the separate
        // check to call first.
        view.showLoading();
        mMineApi
                .setAndUpdateUserInfo(memberId, head, nickname, sex, birthday, cityId, hobbies)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData data) {
                        getView().onUserInfoSetSuccess();
                        view.hideLoading();
                    }
                });
    }

    /** 设置基本信息时进行数据合法判定 */
    public boolean legalJudge(String nickname, String birthdate, String residence, String hobby) {
        // The checks run in order and stop at the first empty (null or zero-length) value, so only
        // one message is shown. The arguments memberId, head, sex and cityId of the save call are
        // not checked here.
        if (TextUtils.isEmpty(nickname)) {
            ToastMgr.show("头像不能为空");
            return false;
        }
        if (TextUtils.isEmpty(birthdate)) {
            ToastMgr.show("请选择生日");
            return false;
        }
        if (TextUtils.isEmpty(residence)) {
            ToastMgr.show("请选择居住地");
            return false;
        }
        if (TextUtils.isEmpty(hobby)) {
            ToastMgr.show("请至少选择3个兴趣标签");
            return false;
        }
        return true;
    }
}
