/*
 * Holds one topic card with its image, title, description, date, counts and topic type.
 */
package com.bm.zebralife.bean;

/**
 * 首页店铺类
 */
public class HomePageStoreBean {
	public String imageUrl;				// 图片
	public String topicName;			// 标题
	public String description;			// 描述
	public String createDate;
	public int praiseNumber;				// 点赞数量
	public int commentNumber;			// 评论数量
	public int topicId;					
	public int topicTypeId;					
	public String topicTypeName;					
	/**
	 * Leaves both counts, topicId and topicTypeId at 0, and createDate and topicTypeName null.
	 */
	public HomePageStoreBean(String imageUrl, String topicName,
			String description) {
		super();
		this.imageUrl = imageUrl;
		this.topicName = topicName;
		this.description = description;
	}
	
}
