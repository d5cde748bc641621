/*
 * Describes one partner shop of a coupon: its id, name, address, phone and its list of service
 * time windows.
 */
package com.bm.zebralife.model.coupon;

import java.io.Serializable;
import java.util.List;

public class CouponDetailsMerchantBean implements Serializable {
    public int id;//合作商id
    public List<CouponDetailsMerchantServiceTimeBean> serviceTime;
    public String shopAddress;//合作商地址
    public String shopName;//合作商名称
    public String shopPhone;//合作商联系方式
}
