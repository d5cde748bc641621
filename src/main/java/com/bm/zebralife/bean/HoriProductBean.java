/*
 * Holds one product's image, id and current price.
 */
package com.bm.zebralife.bean;

/**
 * 主页热卖商品的列表
 *
 */
public class HoriProductBean {
	
	public String imageUrl;			//商品图片地址
	public int productId;			//商品id
	public double currentPrice;			//商品图片现价
	/**
	 * Leaves productId at 0 and currentPrice at 0.0.
	 */
	public HoriProductBean(String imageUrl) {
		super();
		this.imageUrl = imageUrl;
	}
	
}
