/*
 * Holds one cart line of a business: product and specification ids and names, the image, the count
 * and the current price.
 */
package com.bm.zebralife.bean;

import java.io.Serializable;

/**
 * A product line of a business in the shopping cart.
 */
public class ZebraShoppCarProductBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public String productId;
    public String productName;
    public String imageUrl;
    public String specificationsId;
    public String specificationsName;
    public int count;
    public double currentPrice;
}
