/*
 * Holds one shop service period as an id with start and end times kept as strings.
 */
package com.bm.zebralife.bean;

public class BusinessServeTime {
	public int businessesShopServiceTimeId;
	public String serviceStartTime;
	public String serviceEndTime;
}
