/*
 * Serializable wrapper whose only field is one ProductDetailTrueBean product.
 */
package com.bm.zebralife.model;

import java.io.Serializable;

public class ProductDetailBean implements Serializable{
    public ProductDetailTrueBean product;
}
