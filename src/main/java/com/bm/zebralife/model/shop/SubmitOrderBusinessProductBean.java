/*
 * Describes one product line in a submitted order: ids, count, spec, image, price and freight.
 */
package com.bm.zebralife.model.shop;

import java.io.Serializable;

public class SubmitOrderBusinessProductBean implements Serializable {
    /**
     * Ids and price are strings here, while count and freight are numbers.
     */
    public String businessId;//商家id
    public int count;//购买数量
    public String currentPrice;//售价,例如:100.00
    public double freight;//运费
    public String imageUrl;
    public String productCode;//商品编号2001
    public String productId;//商品id
    public String productName;
    public String specificationsId;//属性id
    public String specificationsName;
}
