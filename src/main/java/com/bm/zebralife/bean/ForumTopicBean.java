/*
 * Holds one topic type with its image, name, id and topic count.
 */
package com.bm.zebralife.bean;

/**
 * 帖子标签类
 */
public class ForumTopicBean {
	public String imageUrl;
	public String topicTypeName;
	public int topicCount;
	public int topicTypeId;		
	
	
	
	/**
	 * Leaves topicCount and topicTypeId at 0.
	 */
	public ForumTopicBean(String imageUrl, String topicTypeName) {
		super();
		this.imageUrl = imageUrl;
		this.topicTypeName = topicTypeName;
	}
	
}
