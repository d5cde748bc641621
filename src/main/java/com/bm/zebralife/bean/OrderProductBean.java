/*
 * Serializable product line of an order, shared by OrderBean and OrderDetailsBean through their
 * orderItems lists.
 */
package com.bm.zebralife.bean;

import java.io.Serializable;

/**
 * A product line of an order.
 */
public class OrderProductBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public String specificationsId;
    /**
     * A String, unlike the int canSalesReturnCount, so callers parse it before comparing the two.
     */
    public String count;
    public String productId;
    public String imageUrl;
    public String productName;
    public double productPrice;
    public String specificationsName;
    public int canSalesReturnCount;

    public OrderProductBean() {
    }

    /**
     * Leaves specificationsName at null and canSalesReturnCount at 0.
     */
    public OrderProductBean(String specificationsId, String count, String productId, String imageUrl,
            String productName, double productPrice) {
        this.specificationsId = specificationsId;
        this.count = count;
        this.productId = productId;
        this.imageUrl = imageUrl;
        this.productName = productName;
        this.productPrice = productPrice;
    }
}
