/*
 * Ties one order product to the member's rating level and comment text; serializing it also
 * serializes the referenced OrderProductBean.
 */
package com.bm.zebralife.bean;

import java.io.Serializable;

/**
 * The comment a member writes on one product of an order.
 */
public class ProductCommentBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public OrderProductBean product;
    /**
     * The rating level is stored as given; the constructor does no range check.
     */
    public int levels;
    public String contents;

    public ProductCommentBean(OrderProductBean product, int levels, String contents) {
        this.product = product;
        this.levels = levels;
        this.contents = contents;
    }
}
