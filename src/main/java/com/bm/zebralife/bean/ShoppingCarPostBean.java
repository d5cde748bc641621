/*
 * Pairs a member id with one cart product; the constructor stores the product reference as given,
 * and serializing this also serializes that ShoppingCarBean.
 */
package com.bm.zebralife.bean;

import java.io.Serializable;

/**
 * A shopping-cart line to send: the member and the product.
 */
public class ShoppingCarPostBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public String memberId;
    public ShoppingCarBean product;

    public ShoppingCarPostBean(String memberId, ShoppingCarBean product) {
        this.memberId = memberId;
        this.product = product;
    }
}
