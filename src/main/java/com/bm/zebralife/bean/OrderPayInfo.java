/*
 * Serializable bundle for one payment: the total price, the type, and a single String that holds
 * every order number.
 */
package com.bm.zebralife.bean;

import java.io.Serializable;

/**
 * What an order payment needs: the order numbers, the total and the order type.
 */
public class OrderPayInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String orderNumbers;
    public double payTotalPrice;
    public int type;
}
