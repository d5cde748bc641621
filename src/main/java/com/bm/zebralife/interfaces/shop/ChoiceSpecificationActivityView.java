/*
 * View contract on BaseView with two callbacks: one delivers an OrderInfoBean, the other signals a
 * shopping-cart addition.
 */
package com.bm.zebralife.interfaces.shop;

import com.bm.zebralife.model.shop.OrderInfoBean;
import com.corelibs.base.BaseView;

public interface ChoiceSpecificationActivityView extends BaseView {

    void onOrderInfoGet(OrderInfoBean orderInfoBean);

    void onAddShoppingCarSuccess();
}
