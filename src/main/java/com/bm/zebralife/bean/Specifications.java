/*
 * Holds one specification's id, label text, image, current and original price, and its
 * supplyCount.
 */
package com.bm.zebralife.bean;

import java.io.Serializable;

/**
 * One specification (size, colour...) of a product.
 */
public class Specifications implements Serializable {

    private static final long serialVersionUID = 1L;

    public String specificationsId;
    public String spec;
    public String imageUrl;
    public double currentPrice;
    public double originalPrice;
    public int supplyCount;
}
