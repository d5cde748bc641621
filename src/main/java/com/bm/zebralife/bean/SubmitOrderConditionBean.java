/*
 * Gathers the values of one order submission, all as Strings; nothing in this class parses or
 * validates them.
 */
package com.bm.zebralife.bean;

import java.io.Serializable;

/**
 * What an order submission sends.
 */
public class SubmitOrderConditionBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public String buyProductInfo;
    public String counts;
    public String leaveMessage;
    public String productIds;
    public String receiveAddressId;
    public String receivingWay;
    public String specificationsIds;
    public String type;
}
