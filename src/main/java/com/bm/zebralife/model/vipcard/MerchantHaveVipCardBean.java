/*
 * Data holder for a merchant entry with an int id and name, image, address, type and number
 * strings.
 */
package com.bm.zebralife.model.vipcard;

public class MerchantHaveVipCardBean {
    public int id;
    public String name;
    public String img;
    public String address;
    public String type;
    public String number;
}
