/*
 * Carries the full detail of one shop order: price and freight as doubles, the item list, the
 * delivery method, recipient and phone, the shop's name, address and phone, and a date string for
 * each order step.
 */
package com.bm.zebralife.model.myorder;

import java.io.Serializable;
import java.util.List;

public class ShopOrderDetailBean implements Serializable {
    public double freight;
    public int memberId;
    public int orderId;
    public String orderNumber;
    public double payPrice;
    public int payStatus;
    public int totalProductCount;
    public List<ShopOrderProductBean> orderItems;
    public String receiveAddress;
    public String receiveName;
    public int receivingWay;//0：快递，1：同城配送，2：线下自提
    public String mobilePhone;

    public String createDate;
    public String payDate;
    public String deliveryDate;
    public String finishDate;
    public String dealCancelDate;
    public String contactPhone;
    public String businessShopName;
    public String businessShopAddress;
    public String businessShopContactPhone;

    /**
     * The service window and date are kept as plain strings, like every date field above.
     */
    public String serviceStartTime;
    public String serviceEndTime;
    public String serviceDate;

    /**
     * Receiving date and time are held as two separate strings.
     */
    public String receivingDate;
    public String receivingTime;
}
