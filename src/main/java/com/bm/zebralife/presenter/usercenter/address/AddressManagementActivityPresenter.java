/*
 * Drives the address list screen: it loads addresses, deletes one and sets a default, hiding the
 * loading indicator on success. On attach it also listens on the event bus for finished adds or
 * edits and tells the view, so the list can be refreshed. A successful delete is broadcast with
 * the deleted id so other listeners holding that address can react. Every subscription is bound to
 * the presenter's lifecycle.
 */
package com.bm.zebralife.presenter.usercenter.address;

import com.bm.zebralife.api.AddressApi;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.usercenter.address.AddressManagementActivityView;
import com.bm.zebralife.model.MyReceiveAddressTrueBean;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.rxbus.RxBus;

/**
 * 地址管理Activity页面逻辑层
 */

public class AddressManagementActivityPresenter extends BasePresenter<AddressManagementActivityView> {
    private AddressApi mAddressApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        // The API exists only after attach, so the request methods must not run before then.
        mAddressApi = ApiFactory.getFactory().create(AddressApi.class);
        //收到完成添加或者编辑地址的时候，就需要刷新地址列表
        RxBus.getDefault().toObservable(EventClass.class, EventTag.ADD_OR_UPDATE_ADDRESS_SUCCESS)
                .compose(this.<EventClass>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                    // Runs for each ADD_OR_UPDATE_ADDRESS_SUCCESS event; how to refresh is left to
                    // the view.
                    @Override
                    public void receive(EventClass bean) {
                        getView().onAddressAddOrUpdateSuccess();
                    }
                });
    }

    /**
     * 获取用户的所有收货地址
     * @param memberId
     */
    public void getMyReceiveAddress(String memberId){
        view.showLoading();
        mAddressApi.getMyReceiveAddress(memberId)
                .compose(new ResponseTransformer<>(this.<BaseData<BaseListData<MyReceiveAddressTrueBean>>>bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<BaseListData<MyReceiveAddressTrueBean>>>(view) {
                    @Override
                    public void success(BaseData<BaseListData<MyReceiveAddressTrueBean>> data) {
                        // The server's list is passed on as is, and loading is hidden only on this
                        // success path.
                        getView().onAddressListGet(data.data.list);
                        view.hideLoading();
                    }
                });
    }

    /**
     * 删除一个收货地址
     * @param receiveAddressId
     */
    public void deleteAddress(final String receiveAddressId){
        view.showLoading();
        mAddressApi.deleteReceiveAddress(receiveAddressId)
                .compose(new ResponseTransformer<>(this.<BaseData>bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData data) {
                        // The view is told first; the deletion is then broadcast and loading
                        // hidden.
                        getView().onAddressDeleteSuccess();

                        EventClass ec = new EventClass();
                        // receiveAddressId must parse as a decimal integer, e.g. "42" becomes 42,
                        // before the EXPRESS_ADDRESS_CHOICE_DELETE event is sent.
                        ec.receiveAddressDeletedId = Integer.valueOf(receiveAddressId);
                        RxBus.getDefault().send(ec, EventTag.EXPRESS_ADDRESS_CHOICE_DELETE);
                        view.hideLoading();
                    }
                });
    }

    /**
     * 设置默认收货地址
     * @param memberId
     * @param receiveAddressId
     */
    public void setDefaultAddress(String memberId,String receiveAddressId){
        view.showLoading();
        // Both the member id and the address id are sent; the view learns only that the call
        // succeeded, not which address is now the default.
        mAddressApi.setDefaultAddress(memberId,receiveAddressId)
                .compose(new ResponseTransformer<>(this.<BaseData>bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData data) {
                        getView().onAddressSetDefaultSuccess();
                        view.hideLoading();
                    }
                });
    }

    @Override
    public void onStart() {

    }
}
