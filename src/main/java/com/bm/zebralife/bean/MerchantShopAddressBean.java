/*
 * Holds one shop of a business as an id and a name.
 */
package com.bm.zebralife.bean;

public class MerchantShopAddressBean {
	public int businessShopId;
	public String businessShopName;
}
