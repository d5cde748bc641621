/*
 * Serializable holder of one order's details: shop, dates, receiver, freight and product lines.
 * The dates are plain strings. orderId is a String here but an int in OrderBean, so passing an id
 * from one to the other needs a conversion.
 */
package com.bm.zebralife.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The details of one order.
 */
public class OrderDetailsBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public String orderId;
    public String orderNumber;
    public String businessShopName;
    public String businessShopAddress;
    public String contactPhone;
    public String createDate;
    public String payDate;
    public String deliveryDate;
    public String finishDate;
    public String serviceDate;
    public String serviceStartTime;
    public String serviceEndTime;
    public double freight;
    public double payPrice;
    public int payStatus;
    public int totalProductCount;
    public String receiveName;
    public String receivePhone;
    public String receiveAddress;
    public int receivingWay;
    public List<OrderProductBean> orderItems;
}
