/*
 * Holds a coupon type with its image, a long id, a name and an int recommend marker.
 */
package com.bm.zebralife.bean;

/**
 * 主页常用美食类
 *
 */
public class HomePageCYMSBean {
	public String imageUrl;
	public long couponTypeId;
	public String couponTypeName;
	public int isRecommend;
}
