/*
 * Groups an order's per-business parts with the receive address and the product, freight and
 * overall totals.
 */
package com.bm.zebralife.model.shop;

import com.bm.zebralife.model.MyReceiveAddressTrueBean;

import java.io.Serializable;
import java.util.List;

public class OrderInfoBean implements Serializable {
    public List<SubmitOrderBusinessBean> businesses;
    /**
     * All three totals are strings, not numbers.
     */
    public String productPrice;//商品总价
    public MyReceiveAddressTrueBean receiveAddress;
    public String totalFreight;//总运费
    public String totalPrice;//订单总价
}
