/*
 * Holds a product's full details: prices, freight, images, business and contact data, status,
 * stock, its comments and its specifications.
 */
package com.bm.zebralife.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The details of one product.
 */
public class ZebraProductBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public int businessId;
    public String businessName;
    public String contactPhone;
    public double currentPrice;
    public double originalPrice;
    public String description;
    public int evaluateNumber;
    public double freight;
    public String imageUrl;
    /**
     * imageUrls is an array kept apart from the single imageUrl; either may be null.
     */
    public String[] imageUrls;
    public boolean isStore;
    public String label;
    public String praiseRare;
    public List<ProductComentbean> productEvaluates;
    public String productName;
    public int productServiceType;
    public String shopId;
    public String spec;
    /**
     * Each Specifications entry has its own prices and supplyCount, besides the product-level
     * currentPrice, originalPrice and totalSupplyCount.
     */
    public List<Specifications> specifications;
    public int status;
    public String storeId;
    public int totalSupplyCount;
}
