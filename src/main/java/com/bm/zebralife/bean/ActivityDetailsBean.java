/*
 * Holds the full record of one activity. It adds enrollment limits and counts, the way to take
 * part, an introduction and several image URLs, and unlike the list entry it is not Serializable.
 */
package com.bm.zebralife.bean;

public class ActivityDetailsBean {
	public int activityId;
	public String activityName;
	public float price;
	public int limitEnrollNumber;
	public int totalEnrollNumber;
	public String startDate;
	public String activityAddress;
	public String endDate;
	public String destinationActivityAddress;
	public String enrollStartDate;
	public String enrollEndDate;
	public String participateWay;
	public String introduce;
	public int haveEnrollNumber;
	public int myHaveEnrollNumber;
	public String[] imageUrls;
	
}
