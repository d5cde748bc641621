package com.bm.zebralife.bean;

/**
 * Topic detail; the author can be a member, an admin or a business.
 */
public class ForumDetailsBean {

	public String topicName;				// 话题名称
	public String description;				// 详情
	public String[] topicImgs;				// 图片
	public String memberNickName;  			// 楼主的昵称
	public String memberAvatar;  			// 头像
	public String adminNickName;  			// 管理员名字
	public String adminAvatar;				// 管理员头像
	public String businessName;  			// 商户名称
	public String businessAvatar;  			// 商户头像
	public int praiseNumber;  				// 点赞数量
	public int commentNumber;  				// 评论数量
	public String createDate;				// 创建时间
	public int topicId;
	public boolean isPraise;  				// 是否赞过
	public boolean isStore;  				// 是否收藏
	/**
	 * Holds the collect record id, which is used when the topic is removed from favorites.
	 */
	public int storeId;						// 收藏id
	/**
	 * An int flag, unlike the booleans around it.
	 */
	public int isReply;						// 是否名回复楼主消息
	public long adminId;
	public long businessId;
	public boolean isAttentionLandlord = false;//关注楼主
	public long memberId;//作者id
	
	

}
