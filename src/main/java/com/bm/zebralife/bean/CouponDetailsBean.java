package com.bm.zebralife.bean;

/**
 * Coupon detail; isStore is a Boolean, so it is null when the server leaves it out.
 */
public class CouponDetailsBean {
	public Boolean isStore;			// 是否收藏
	public String businessId;		// 商家id
	public String storeId;			// 收藏id
	public int couponId;			// 商品id
	public String businessName;		// 商家名称
	public String couponName;		// 商品名称
	public String label;			// 标签
	public float price;				// 价格
	public String description; 		// 详情
	public String[] imageUrls;		// 图片
	public String imageUrl; 		// 图片
	public String useRange;			// 使用范围
	public String validityInstruction;// 有效信息
	public String validityStartDate;// 有效期开始时间
	public String validityEndDate;	// 有效结束时间
	public String useStartDate;	
	public String useEndDate;	
	public String businessAddress;	// 地址
	public String contactPerson;	// 联系人
	public String contactPhone;		// 电话
	public String createDate;		// 时间
	public int couponTypeId;
	public int circleTypeId;
	/**
	 * supplyCount is a String here, while MyCollectBean holds it as an int.
	 */
	public String supplyCount;
	public int status;
}
