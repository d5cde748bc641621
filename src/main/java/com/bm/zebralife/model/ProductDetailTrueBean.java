/*
 * Serializable product record: identity, seller, float prices, stock and sales counts, one image
 * URL plus an array of them, postage rules and a list of specifications.
 */
package com.bm.zebralife.model;

import java.io.Serializable;
import java.util.List;

public class ProductDetailTrueBean implements Serializable{

    public int businessId;
    public String imageUrl;
    /**
     * supplyCount and totalSupplyCount are separate ints; nothing here keeps one at or below the
     * other.
     */
    public int supplyCount;
    public int totalSupplyCount;
    public int evaluateNumber;
    public String label;
    public float currentPrice;
    public String productName;
    public String businessName;
    public int buyCount;
    public boolean isStore;
    public int productServiceType;
    public String contactPhone;
    public float originalPrice;
    public String productId;
    public String description;

    /**
     * 单个商品的包邮数量
     */
    public int postageNum;
    /**
     * 单个商品的包邮类型
     */
    public int postageType; // 1 : 个人包邮
    /**
     * 商品的运费
     */
    public float freight;
    public String spec;

    public String praiseRare;
    public String productCode;

    public String shopId;
    public String[] imageUrls;

    public int status;

    public int storeId;
    /**
     * Each specification carries its own price, stock and image, separate from the product-level
     * fields.
     */
    public List<ProductSpecificationsBean> specifications;
}
