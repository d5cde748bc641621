/*
 * Holds one message's detail: its ids, date, content and title. It leaves out the member id, new
 * flag and read state that MessageBean keeps.
 */
package com.bm.zebralife.bean;

public class MessageDetailBean {

	public int messageMemberId;
	public int messageId; 				// 消息id
	public String createDate; 			// 时间
	public String content;  			// 消息内容
	public String title; 				// 标题

	/**
	 * Prints all five fields.
	 */
	@Override
	public String toString() {
		return "MessageDetailBean [messageMemberId=" + messageMemberId
				+ ", messageId=" + messageId + ", createDate=" + createDate
				+ ", content=" + content + ", title=" + title + "]";
	}

}
