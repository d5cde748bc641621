/*
 * Holds a topic type with its topic, click, store and attend counts.
 */
package com.bm.zebralife.bean;

public class ForumDetailTitleBean {

	public int topicTotalCount;
	public int clickCount;
	public int storeCount;
	public int attendCount;
	public TopicDetailsBeanType topicType;
}
