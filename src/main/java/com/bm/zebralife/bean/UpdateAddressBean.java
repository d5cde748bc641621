/*
 * Holds an address to add or update: member and area as int ids, the rest as strings; the ids are
 * 0 until set.
 */
package com.bm.zebralife.bean;

import java.io.Serializable;

/**
 * A receiving address to add or update.
 */
public class UpdateAddressBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public int memberId;
    public int areaId;
    public String receiveName;
    public String receivePhone;
    public String receiveAddress;
    public String postalcode;
}
