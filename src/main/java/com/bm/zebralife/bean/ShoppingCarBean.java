/*
 * One product line, used both in the cart and in product lists; the no-argument constructor leaves
 * every field at 0, false or null.
 */
package com.bm.zebralife.bean;

import java.io.Serializable;

/**
 * A product in the shopping cart or in a product list.
 */
public class ShoppingCarBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public String shoppingCartId;
    public String productId;
    public String productName;
    public String imageUrl;
    public String specificationsId;
    /**
     * The five-argument constructor sets this float price, while the double currentPrice and
     * originalPrice stay 0 unless set separately.
     */
    public float price;
    public double currentPrice;
    public double originalPrice;
    public String praiseRare;
    public int buyCount;
    public int count;
    public boolean isCheck;

    public ShoppingCarBean() {
    }

    /**
     * Fills only product id, name, float price, image and praiseRare; shoppingCartId and
     * specificationsId stay null, and both counts stay 0.
     */
    public ShoppingCarBean(String productId, String productName, float price, String imageUrl,
            String praiseRare) {
        this.productId = productId;
        this.productName = productName;
        this.price = price;
        this.imageUrl = imageUrl;
        this.praiseRare = praiseRare;
    }
}
