/*
 * Holds one service window as start and end time strings.
 */
package com.bm.zebralife.model.coupon;

import java.io.Serializable;

public class CouponDetailsMerchantServiceTimeBean implements Serializable {
    public String serviceEndTime;//服务结束时间
    public String serviceStartTime;//服务开始时间
}
