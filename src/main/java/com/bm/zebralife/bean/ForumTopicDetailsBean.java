/*
 * Holds one topic with the avatar and name of each possible poster kind (member, admin or
 * business), plus its text, counts, images, praise flag and top marker.
 */
package com.bm.zebralife.bean;

public class ForumTopicDetailsBean {
	public String adminAvatar;  		// 管理员头像
	public String adminNickName;  		// 管理员名字
	public String businessAvatar;  		// 商家头像 
	public String businessName;  		// 商家名字
	public String memberAvatar;  		// 会员头像
	public String memberNickName;  		// 会员名字
	public String topicName;  			// 标题
	public String createDate;  			// 发帖时间
	public String description;  		// 内容
	/**
	 * The praise and comment counts are strings here, while HomePageStoreBean keeps the same
	 * counts as ints.
	 */
	public String praiseNumber;  		// 点赞数量
	public String commentNumber;  		// 评论数量
	public int topicId;
	public String[] topicImgs;
	public boolean isPraise;  			// 是否已经赞过
	public int isTop;					// 是否置顶
	/**
	 * Sets only the member poster fields and the text and count fields. The admin and business
	 * fields stay null, topicId and isTop stay 0, topicImgs stays null and isPraise stays false.
	 */
	public ForumTopicDetailsBean(String memberAvatar, String memberNickName,
			String topicName, String createDate, String description,
			String praiseNumber, String commentNumber) {
		super();
		this.memberAvatar = memberAvatar;
		this.memberNickName = memberNickName;
		this.topicName = topicName;
		this.createDate = createDate;
		this.description = description;
		this.praiseNumber = praiseNumber;
		this.commentNumber = commentNumber;
	}
	
}
