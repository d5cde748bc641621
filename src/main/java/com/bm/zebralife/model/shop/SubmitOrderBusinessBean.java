/*
 * Holds one business's part of an order: freight, product subtotal, contact phone, buyer message
 * and product list.
 */
package com.bm.zebralife.model.shop;

import java.io.Serializable;
import java.util.List;

public class SubmitOrderBusinessBean implements Serializable {
    public double businessFreight;//商家运费
    public int businessId;//商家id
    public String businessName;
    public double businessProductPrice;//商家商品价格
    public String contactPhone;//联系电话
    public String leaveMessage;//留言50字
    public List<SubmitOrderBusinessProductBean> products;
}
