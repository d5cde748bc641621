/*
 * Holds one circle type as an id, a display name and an image.
 */
package com.bm.zebralife.bean;

public class CircleTypesBean {
	public int circleTypeId;
	public String circleTypeName;
	public String image;
}
