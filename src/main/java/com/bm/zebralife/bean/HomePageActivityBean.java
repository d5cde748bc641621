/*
 * Holds one activity entry with its price as a double, dates, addresses and an image.
 */
package com.bm.zebralife.bean;

public class HomePageActivityBean {
	public int activityId;
	public String activityName;
	public double price;
	public String startDate;
	public String endDate;
	public String activityAddress;
	public String destinationActivityAddress;
	public String imageUrl;
}
