/*
 * Drives the refund-application screen: checking the form, uploading evidence images and
 * submitting the application. onViewAttach creates both ShopApi and CommonApi, and every call
 * needs them. The form check runs first. When uploadImages succeeds it returns the server's string
 * list through onImageUploadSuccess. applyRefund then receives the image value the caller derives
 * from that list. A successful application broadcasts APPLY_PRODUCT_REFUND_SUCCESS, which the
 * order-detail and refund-list presenters listen for in order to reload.
 */
package com.bm.zebralife.presenter.usercenter.myorder;

import android.text.TextUtils;

import com.bm.zebralife.api.CommonApi;
import com.bm.zebralife.api.ShopApi;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.usercenter.myorder.ApplyRefundActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.bm.zebralife.model.shop.ApplyRefundConditionBean;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;
import com.corelibs.utils.uploader.ImageUploadHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ApplyRefundActivityPresenter extends BasePresenter<ApplyRefundActivityView> {

    private ShopApi mShopApi;
    private CommonApi mCommApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();

        mShopApi = ApiFactory.getFactory().create(ShopApi.class);
        mCommApi = ApiFactory.getFactory().create(CommonApi.class);
    }

    @Override
    public void onStart() {
    }

    /**
     * All fields go to the server as strings; imageUrls is passed through as one value, so
     * the caller builds it from the upload result.
     */
    public void applyRefund(String orderId, String orderNumber, String productId,
                            String specificationsId, String salesReturnType, String salesReturnReason,
                            String salesReturnPrice, String salesReturnCount, String salesReturnInstruction, String imageUrls) {
        view.showLoading();
        // The user id comes from UserHelper and is sent ahead of the ten caller-supplied fields in
        // the same order as the parameters.
        mShopApi.applyRefund(UserHelper.getUserId(), orderId, orderNumber, productId,
                specificationsId, salesReturnType, salesReturnReason, salesReturnPrice, salesReturnCount, salesReturnInstruction,
                imageUrls)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>() {
                    @Override
                    public void success(BaseData result) {
                        view.hideLoading();
                        ToastMgr.show("成功提交申请");
                        RxBus.getDefault().send(new EventClass(), EventTag.APPLY_PRODUCT_REFUND_SUCCESS);
                        getView().onRefundApplySuccess();
                    }
                    
                    // On a server-reported error, hides the loading indicator and toasts the
                    // server's message, then returns whatever the base handler decides.
                    @Override
                    public boolean operationError(BaseData result, int code, String msg) {
                        view.hideLoading();
                        ToastMgr.show(msg);
                        return super.operationError(result, code, msg);
                    }
                });
    }

    /**
     * Checks run in the order type, reason, count, instruction, and the first empty field wins, so
     * only one toast appears. salesReturnPrice is not checked here.
     */
    public boolean legalGudge(ApplyRefundConditionBean bean) {
        if (TextUtils.isEmpty(bean.salesReturnType)) {
            ToastMgr.show("请选择退货类型");
            return false;
        } else if (TextUtils.isEmpty(bean.salesReturnReason)) {
            ToastMgr.show("请选择退货原因");
            return false;
        } else if (TextUtils.isEmpty(bean.salesReturnCount)) {
            ToastMgr.show("请填写退货数量");
            return false;
        } else if (TextUtils.isEmpty(bean.salesReturnInstruction)) {
            ToastMgr.show("请填写退货说明");
            return false;
        }
        return true;
    }

    /**
     * Builds one multipart part named "file" for each entry that is non-null and exists on disk,
     * and silently skips the rest. For example, with three files where the second is missing,
     * parts has 2 entries and files[1] stays null. If none exist, the request is still sent with
     * an empty part list.
     */
    public void uploadImages(List<File> list, String dir) {
        File files[] = new File[list.size()];
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            File file = list.get(i);
            if (file != null && file.exists()) {
                // Each image is compressed before upload. The part is built from the compressed
                // file and its name, not from the original path.
                files[i] = ImageUploadHelper.compressFile(getContext(), file.getPath());
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), files[i]);
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", files[i].getName(), requestFile);
                parts.add(body);
            }
        }

        // Compression above runs synchronously on the caller's thread, before the loading
        // indicator appears.
        view.showLoading("正在上传图片");
        mCommApi.updateImage(dir, parts).compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<BaseListData<String>>>(view) {
                    @Override
                    public void success(BaseData<BaseListData<String>> result) {
                        // The view is notified first, and loading is hidden only after the toast.
                        getView().onImageUploadSuccess(result.data.list);
                        ToastMgr.show("上传成功");
                        view.hideLoading();
                    }
                });

    }
}
