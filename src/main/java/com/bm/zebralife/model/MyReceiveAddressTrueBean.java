/*
 * Serializable receive address record: contact name and phone, postal code, province, city and
 * area each as an id plus a name, and an int isDefault flag.
 */
package com.bm.zebralife.model;

import java.io.Serializable;

public class MyReceiveAddressTrueBean implements Serializable{

    public String receivePhone;
    public String areaNmae;
    public String receiveName;
    public String cityName;
    public String postalcode;
    public String memberId;
    public int cityId;
    public int receiveAddressId;
    public int areaId;
    public int isDefault;
    public int provinceId;
    public String receiveAddress;
    public String provinceName;
}
