package com.bm.zebralife.bean;

import java.util.List;

/**
 * Holds one forum comment: the author's ids and avatars, the content and date, the nested replies,
 * and two display flags.
 */
public class CommentForumBean {
	public int memberId;
	public int storeId;
	public String adminAvatar;
	public String businessAvatar;
	public int topicCommentReplyId;
	public String avatar;			// 头像
	public String nickName;			// 昵称
	public String createDate; 		// 创建时间
	public String content;			// 内容
	public List<ReplyBean> topicReplys;	// 回复
	public boolean isPraise;		// 是否点赞
	public boolean isShowLoad;		//是否显示加载更多按钮	
	/**
	 * Prints only content, nickname, avatar, date, the reply id and memberId. Replies, flags,
	 * storeId and the admin and business avatars are left out.
	 */
	@Override
	public String toString() {
		return "CommentForumBean [content=" + content + ", nickName="
				+ nickName + ", avatar=" + avatar + ", createDate="
				+ createDate + ", topicCommentReplyId=" + topicCommentReplyId
				+ ", memberId=" + memberId + "]";
	}
	
}
