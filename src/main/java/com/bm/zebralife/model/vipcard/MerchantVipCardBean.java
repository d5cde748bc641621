/*
 * Data holder for one VIP card offered by a merchant, with prices as doubles, an integral cost, a
 * discount date window and activity times.
 */
package com.bm.zebralife.model.vipcard;

public class MerchantVipCardBean {
    public String id;
    public String name;
    public String img;
    public String businessId;
    public String businessName;
    public String explanation;
    public double discountsPrice;
    public int integral;
    public double originalPrice;
    public String days;
    public int activityTimes;
    public String startDiscountsDate;
    public String endDiscountsDate;

    /**
     * Set by no constructor, so it starts false for every new instance.
     */
    public boolean isChecked;
}
