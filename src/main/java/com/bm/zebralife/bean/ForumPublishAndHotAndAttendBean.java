/*
 * Holds one topic as it appears in published, hot or attended lists, and is Serializable.
 */
package com.bm.zebralife.bean;

import java.io.Serializable;

public class ForumPublishAndHotAndAttendBean implements Serializable {

	private static final long serialVersionUID = 1123412312L;

	public String imageUrl;
	public String topicTypeName;			// 话题类型
	public String topicName;				// 话题名称
	public String description;				// 详情
	public String[] topicImgs;
	public String createDate; 
	/**
	 * The praise and comment counts are strings, so any arithmetic on them needs parsing first.
	 */
	public String praiseNumber; 			// 点赞数量
	public String commentNumber; 				// 评论数量
	public int topicId;
	public boolean isPraise;				// 是否点赞
	public int isTop;						// 是否置顶


	/**
	 * Leaves out the type name, the image array and isTop.
	 */
	@Override
	public String toString() {
		return "ForumAdapterBean [praiseNumber="
				+ praiseNumber + ", imageUrl=" + imageUrl + ", description="
				+ description + ", createDate=" + createDate
				+ ", commentNumber=" + commentNumber + ", topicName="
				+ topicName + ", topicId=" + topicId + ", isPraise=" + isPraise
				+ "]";
	}



}
