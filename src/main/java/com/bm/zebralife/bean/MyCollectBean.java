package com.bm.zebralife.bean;

/**
 * Collected item, either a product or a coupon, so which id and name fields are filled depends on
 * the kind.
 */
public class MyCollectBean {
	public int productId;			// 商品id
	public int storeId;				// 收藏id
	public int couponId;			// 特惠id
	public int supplyCount;			// 库存量
	public String couponName;		// 特惠名称
	public String imageUrl;			// 图片地址
	public double price;			// 原价
	public String productName;		// 商品名称
	public double currentPrice;			// 现价
	public int memberId;			//会员id
}
