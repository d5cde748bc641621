/*
 * Single-callback view contract on BaseView that hands the screen a loaded ProductDetailTrueBean.
 */
package com.bm.zebralife.interfaces.shop;

import com.bm.zebralife.model.ProductDetailTrueBean;
import com.corelibs.base.BaseView;

public interface ProductDetailsActivityView extends BaseView {

    void onProductDetailGet(ProductDetailTrueBean productDetailTrueBean);
}
