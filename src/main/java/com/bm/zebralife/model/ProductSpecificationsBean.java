/*
 * Serializable specification variant: double current and original price, spec text, id, image,
 * supply count and checkStatus.
 */
package com.bm.zebralife.model;

import java.io.Serializable;

public class ProductSpecificationsBean implements Serializable{

    public double currentPrice;
    public double originalPrice;
    public String spec;
    public int specificationsId;
    public String imageUrl;
    public int supplyCount;
    public int checkStatus;
}
