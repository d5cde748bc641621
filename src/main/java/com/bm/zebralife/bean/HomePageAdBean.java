/*
 * Holds a single ad image address.
 */
package com.bm.zebralife.bean;

/**
 * 广告图片类
 *
 */
public class HomePageAdBean {
 
	public String imageUrl;//图片地址
}
