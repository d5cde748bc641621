/*
 * Validates and submits a receiving address, either as a new one or as an update. The view calls
 * legalJudge first, which shows a toast for the first missing or invalid field. addReceiveAddress
 * or updateReceiveAddress then show loading and call the address API. On success they notify the
 * view; on an operation error they toast the server message and hide loading before deferring to
 * the base handler.
 */
package com.bm.zebralife.presenter.usercenter.address;

import android.text.TextUtils;

import com.bm.zebralife.api.AddressApi;
import com.bm.zebralife.interfaces.usercenter.address.AddOrUpdateAddressActivityView;
import com.bm.zebralife.model.MyReceiveAddressTrueBean;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.utils.StringUtil;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.utils.ToastMgr;

/**
 * 添加编辑地址
 */

public class AddOrUpdateAddressActivityPresenter extends BasePresenter<AddOrUpdateAddressActivityView> {

    /**
     * Created in onViewAttach; both submit methods depend on it.
     */
    private AddressApi mAddressApi;


    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mAddressApi = ApiFactory.getFactory().create(AddressApi.class);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so at most one toast appears, and
     * true is returned only when every check passes. Example: a bean with name and phone set but
     * an empty address shows the address prompt and returns false without looking at area or
     * postal code.
     */
    public boolean legalJudge(MyReceiveAddressTrueBean addressBean){
        if(TextUtils.isEmpty(addressBean.receiveName)){
            ToastMgr.show("请输入收件人姓名");
            return false;
        }
        if(TextUtils.isEmpty(addressBean.receivePhone)){
            ToastMgr.show("请输入收件人电话");
            return false;
        }
        // Runs only after the phone is known to be non-empty; the mobile format test itself is
        // left to StringUtil.
        if(!StringUtil.ifMobilePhone(addressBean.receivePhone)){
            ToastMgr.show("请输入正确的手机号码");
            return false;
        }
        if(TextUtils.isEmpty(addressBean.receiveAddress)){
            ToastMgr.show("请输入收件人详细地址");
            return false;
        }
        // An areaId of zero or below counts as no city selected.
        if(addressBean.areaId<=0){
            ToastMgr.show("请选择城市");
            return false;
        }
        // Only the length is checked: "12345" has five characters and fails, while any six
        // characters pass.
        if(addressBean.postalcode.length()!=6){
            ToastMgr.show("请填写正确的邮政编码");
            return false;
        }
        return true;
    }

    /**
     * 添加新的收货地址
     */
    public void addReceiveAddress(MyReceiveAddressTrueBean bean){
        view.showLoading();
        // New addresses are tied to the bean's memberId, and areaId is sent as a decimal string.
        mAddressApi.addReceiveAddress(bean.memberId,bean.receiveName,bean.receivePhone
                ,bean.areaId+"",bean.receiveAddress,bean.postalcode)
                .compose(new ResponseTransformer<>(this.<BaseData>bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>() {
                    @Override
                    public void success(BaseData data) {
                        getView().onReceiveAddressAddSuccess();
                        view.hideLoading();
                    }

                    @Override
                    public boolean operationError(BaseData data, int errCode, String errMsg) {
                        ToastMgr.show(errMsg);
                        view.hideLoading();
                        // The base handler's return value is passed through unchanged.
                        return super.operationError(data, errCode, errMsg);
                    }
                });
    }

    /**
     * 更新收货地址
     * @param bean
     */
    public void updateReceiveAddress(MyReceiveAddressTrueBean bean){
        view.showLoading();
        // Updates identify the record by receiveAddressId instead of memberId, and on success they
        // pass the server response to the view, which add does not.
        mAddressApi.updateReceiveAddress(bean.receiveAddressId+"",bean.receiveName,bean.receivePhone,bean.areaId+""
                ,bean.receiveAddress,bean.postalcode)
                .compose(new ResponseTransformer<>(this.<BaseData>bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>() {
                    @Override
                    public void success(BaseData data) {
                        getView().onReceiveAddressUpdateSuccess(data);
                        view.hideLoading();
                    }

                    @Override
                    public boolean operationError(BaseData data, int errCode, String errMsg) {
                        ToastMgr.show(errMsg);
                        view.hideLoading();
                        return super.operationError(data, errCode, errMsg);
                    }
                });
    }
    @Override
    public void onStart() {

    }
}
