/*
 * Holds one activity for a list entry: id, name, price, start and end dates, enrollment dates,
 * start and destination addresses and one image URL, with a fixed serialVersionUID.
 */
package com.bm.zebralife.bean;

import java.io.Serializable;

public class ActivityCentreBean implements Serializable{
	private static final long serialVersionUID = 1455124L;
	public int activityId;
	public String activityName;
	public float price;
	public String startDate;
	public String activityAddress;
	public String endDate;
	public String destinationActivityAddress;
	public String enrollStartDate;
	public String enrollEndDate;
	public String imageUrl;
}
