/*
 * Serializable order summary of order numbers, a double total price and an int type.
 */
package com.bm.zebralife.model;

import java.io.Serializable;

public class OrderInfoBean implements Serializable {

    public String orderNumbers;
    public double payTotalPrice;
    public int type;
}
