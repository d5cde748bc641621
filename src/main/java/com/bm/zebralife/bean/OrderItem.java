/*
 * Serializable product line: the product, its chosen specification and the quantity. The Authority
 * methods take items of this type.
 */
package com.bm.zebralife.bean;

import java.io.Serializable;

/**
 * A product line to put in the shopping cart or to buy.
 */
public class OrderItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public String productId;
    public String specificationsId;
    public int count;
}
