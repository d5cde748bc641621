/*
 * Loads one product's details for the current user and passes the product to the view. The API
 * proxy is created in onViewAttach before any request. getProductDetails shows the loading
 * indicator and sends the product id with the id from UserHelper; on success it hands over the
 * nested product and hides the indicator, and the subscription ends with the presenter lifecycle.
 */
package com.bm.zebralife.presenter.shop;

import com.bm.zebralife.api.ShopApi;
import com.bm.zebralife.interfaces.shop.ProductDetailsActivityView;
import com.bm.zebralife.model.ProductDetailBean;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

public class ProductDetailsActivityPresenter extends BasePresenter<ProductDetailsActivityView> {


    private ShopApi mShopApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mShopApi = ApiFactory.getFactory().create(ShopApi.class);
    }

    @Override
    public void onStart() {

    }

    public void getProductDetails(String productId) {
        view.showLoading();
        // The user id is read from UserHelper at call time rather than stored in the presenter.
        mShopApi.getProductDetails(productId, UserHelper.getUserId())
                    .compose(new ResponseTransformer<BaseData<ProductDetailBean>>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<ProductDetailBean>>(view) {
                        @Override
                        public void success(BaseData<ProductDetailBean> productDetailData) {
                            // Only the nested product is passed to the view, so a response whose
                            // data is null would throw here.
                            getView().onProductDetailGet(productDetailData.data.product);
                            view.hideLoading();
                        }


                    });
    }
}
