/*
 * Holds one message for a list with its ids, title, date, content, a new flag and a read state.
 */
package com.bm.zebralife.bean;

public class MessageBean {
	public int messageMemberId;
	public int memberId;				// 用户id
	public int messageId; 				// 消息id
	public String title; 				// 标题
	public String createDate; 			// 时间
	public String content;  			// 消息内容
	public boolean isNew; 				// 是否新信息
	public int isRead;					//是否已阅读 0=未读，1=已读

	@Override
	public String toString() {
		return "MessageBean [title=" + title + ", createDate=" + createDate
				+ ", content=" + content + ", isNew=" + isNew
				+ ", messageMemberId=" + messageMemberId + ", memberId="
				+ memberId + ", messageId=" + messageId + "]";
	}

	/**
	 * Sets only title, date, content and isNew. All ids and isRead stay 0, so a bean built here
	 * counts as unread under isRead's 0/1 rule.
	 */
	public MessageBean(String title, String createDate, String content,
			boolean isNew) {
		super();
		this.title = title;
		this.createDate = createDate;
		this.content = content;
		this.isNew = isNew;
	}

}
