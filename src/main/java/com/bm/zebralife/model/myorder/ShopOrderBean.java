/*
 * Summarizes one shop order: business and member ids, order id and number, pay status and price,
 * product count and its item list.
 */
package com.bm.zebralife.model.myorder;

import java.util.List;

public class ShopOrderBean {

    /**
     * businessId : 1
     * memberId : 2
     * orderId : 1
     * orderItems : []
     * orderNumber : 20180226000001
     * orderType : 2
     * payPrice : 0
     * payStatus : 0
     * totalProductCount : 1
     */

    public int businessId;
    public String businessName;
    public int memberId;
    public int orderId;
    public String orderNumber;
    public int orderType;
    /**
     * Held as a float here, while the detail bean keeps payPrice as a double.
     */
    public float payPrice;
    public int payStatus;
    public int totalProductCount;
    public List<ShopOrderProductBean> orderItems;
}
