/*
 * Plain Serializable holder of one row of the order lists. When the row is a return, the
 * salesReturn fields carry the return's data, and orderItems lists the row's products.
 */
package com.bm.zebralife.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An order (or a return, which reuses it) in the member's order lists.
 */
public class OrderBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public int orderId;
    public String orderNumber;
    public String businessName;
    public String productId;
    public String productName;
    public String imageUrl;
    public String specificationsId;
    public double currentPrice;
    public double payPrice;
    public int payStatus;
    public int totalProductCount;
    public List<OrderProductBean> orderItems;
    public String salesReturnId;
    /**
     * Kept as a String, while totalProductCount is an int, so callers must parse it before doing
     * arithmetic.
     */
    public String salesReturnCount;
    public double salesReturnPrice;
    public int salesReturnStatus;
}
