/*
 * Plain Serializable holder of one coupon's fields, so a coupon can travel between screens inside
 * an Intent or Bundle.
 */
package com.bm.zebralife.bean;

import java.io.Serializable;

/**
 * A coupon the member holds.
 */
public class MyCouponBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public String couponId;
    public String couponName;
    public String imageUrl;
    public double price;
    public String serialNumber;
    public int status;
}
