/*
 * Collects the values of one return request; every field, counts and prices included, is a String,
 * so nothing here is parsed or range-checked.
 */
package com.bm.zebralife.bean;

import java.io.Serializable;

/**
 * What a return request sends.
 */
public class ReturnProductBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public String orderId;
    public String orderNumber;
    public String productId;
    public String specificationsId;
    public String salesReturnCount;
    public String salesReturnPrice;
    public String salesReturnReason;
    public String salesReturnType;
    public String salesReturnInstruction;
    public String imageUrls;
}
