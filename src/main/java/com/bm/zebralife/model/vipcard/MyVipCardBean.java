/*
 * Data holder for a member's VIP card: owner info, status, card id, name and image, plus validity,
 * creation and card-number strings.
 */
package com.bm.zebralife.model.vipcard;

public class MyVipCardBean {
    public int memberId;
    public String nickname;
    public String head;
    public int status;
    public int vipCardId;
    public String vipCardName;
    public String vipCardImg;
    /**
     * A String here but an int in MerchantVipCardBean, so copying between the two needs
     * conversion.
     */
    public String activityTimes ;
    public String validityDate;
    public String createTime;
    public String cardNumber;
}
