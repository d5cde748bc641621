/*
 * Fetches the order summary for a chosen product specification and hands it to the view. The
 * ShopApi proxy is built in onViewAttach, so getProductOrderInfo depends on the view having been
 * attached first. The request is bound to the presenter lifecycle through ResponseTransformer, and
 * the loading indicator is shown before the call and hidden once the data has been delivered.
 */
package com.bm.zebralife.presenter.shop;

import com.bm.zebralife.api.ShopApi;
import com.bm.zebralife.interfaces.shop.ChoiceSpecificationActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.shop.OrderInfoBean;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

public class ChoiceSpecificationActivityPresenter extends BasePresenter<ChoiceSpecificationActivityView> {


    private ShopApi mShopApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mShopApi = ApiFactory.getFactory().create(ShopApi.class);
    }

    @Override
    public void onStart() {

    }

    /**
     * All eight arguments go to the API call unchanged and in the same order; nothing is checked
     * or converted here.
     */
    public void getProductOrderInfo(String memberId, String productId, String specificationsId,String count,String productServiceType,String businessShopId,String businessShopServiceTimeId,String businessShopServiceDate) {
        view.showLoading();
        mShopApi.getProductOrderInfo(memberId, productId, specificationsId,count,productServiceType,businessShopId,businessShopServiceTimeId,businessShopServiceDate)
                    .compose(new ResponseTransformer<BaseData<OrderInfoBean>>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<OrderInfoBean>>(view) {
                        @Override
                        public void success(BaseData<OrderInfoBean> orderInfoData) {
                            // The view receives the data before the loading indicator is hidden,
                            // and the data field is handed over exactly as the response holds it.
                            getView().onOrderInfoGet(orderInfoData.data);
                            view.hideLoading();
                        }


                    });
    }
}
