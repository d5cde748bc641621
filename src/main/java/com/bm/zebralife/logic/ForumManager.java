/*
 * Sends the forum requests: hot, typed and followed topic lists, topic details with comments and
 * replies, publishing, praising, replying, following a poster and deleting a topic. Each method
 * configures the inherited logic through edit() with a URL, parameters, a listener, and BaseData
 * plus a bean class, then calls doPost(). List calls send pageNo and pageSize from the given Page,
 * and many add App.getInstance().city. Optional ids such as memberId are added only when
 * Tools.isNull says they are set. Some chains call resetAll() before they configure the request.
 */
package com.bm.zebralife.logic;

import android.content.Context;

import com.bm.corelibs.logic.BaseLogic;
import com.bm.corelibs.utils.Tools;
import com.bm.zebralife.App;
import com.bm.zebralife.bean.BaseData;
import com.bm.zebralife.bean.CommentForumBean;
import com.bm.zebralife.bean.ForumDetailsBean;
import com.bm.zebralife.bean.ForumPublishAndHotAndAttendBean;
import com.bm.zebralife.bean.ForumTopicBean;
import com.bm.zebralife.bean.ForumTopicDetailsBean;
import com.bm.zebralife.bean.Page;
import com.bm.zebralife.bean.ReplyBean;
import com.bm.zebralife.bean.TopicTypeBean;

public class ForumManager extends BaseManager
{
	public void getHotForum(Context act,Page currentPage,String loginuser, BaseLogic.NListener<BaseData> listener)
	{
		logic.edit().setUrl("http://203.0.113.10:80/banma/app/topic/getAllHotTopics.htm").addParam("pageNo", currentPage.pageNo + "").addParam("pageSize", currentPage.pageSize + "")
				.addParam("cityName", App.getInstance().city).setListener(listener).setBaseClass(BaseData.class).setChildClass(ForumPublishAndHotAndAttendBean.class);
		// memberId is sent only when Tools.isNull(loginuser) is false. The unbraced if guards only
		// the next line.
		if(!Tools.isNull(loginuser))
		logic.edit().addParam("memberId", loginuser);
		logic.doPost();
	}

	public void getTopicForum(Context act, Page currentPage, BaseLogic.NListener<BaseData> listener)
	{
		// Uses the same getAllTopicTypes endpoint as getPulishForumTopicType, but sends paging and
		// uses ForumTopicBean as the child class instead of memberId and TopicTypeBean.
		logic.edit().setUrl("http://203.0.113.10:80/banma/app/topic/getAllTopicTypes.htm").addParam("pageNo", currentPage.pageNo + "").addParam("pageSize", currentPage.pageSize + "")
				.addParam("cityName", App.getInstance().city).setListener(listener).setBaseClass(BaseData.class).setChildClass(ForumTopicBean.class);
		logic.doPost();
	}

	/**
	 * 获取全部话题原生list
	 * 
	 * @param act
	 * @param currentPage
	 * @param listener
	 */
	public void getTopicForumList(Context act,Page currentPage,String loginuser, String topicTypeId, String keyWord, BaseLogic.NListener<BaseData> listener)
	{
		// keyWord is always added in this chain, as the empty string when it is null, so the
		// request carries a keyWord parameter even when there is no search.
		logic.edit().setUrl("http://203.0.113.10:80/banma/app/topic/getAllTopics.htm").addParam("pageNo", currentPage.pageNo + "").addParam("pageSize", currentPage.pageSize + "")
				.addParam("keyWord", keyWord == null ? "" : keyWord).addParam("cityName", App.getInstance().city).setListener(listener).setBaseClass(BaseData.class).setChildClass(ForumTopicDetailsBean.class);
		// The topicTypeId filter is added only when it is set.
		if (!Tools.isNull(topicTypeId))
		{
			logic.edit().addParam("topicTypeId", topicTypeId);
		}
		// When keyWord is non-empty it is added a second time, after the same value was already
		// added in the chain above.
		if (!Tools.isNull(keyWord))
		{
			logic.edit().addParam("keyWord", keyWord);
		}
		if (!Tools.isNull(loginuser))
		{
			logic.edit().addParam("memberId",loginuser);
		}
		logic.doPost();
	}

	/**
	 * 获取关注楼主的话题列表
	 * @param act
	 * @param currentPage
	 * @param memberID
	 * @param listener
	 */
	public void getAllAttendPeopleTopics(Context act,Page currentPage, String memberID,BaseLogic.NListener<BaseData> listener)
	{
		// Pages through the topics of posters that memberID follows. memberID is sent as given,
		// with no null check.
		logic.edit().setUrl("http://203.0.113.10:80/banma/app/topic/getAttentionLandlordTopics.htm").addParam("pageNo", currentPage.pageNo +"").addParam("memberId", memberID)
				.addParam("pageSize", currentPage.pageSize + "").setListener(listener).setBaseClass(BaseData.class).setChildClass(ForumTopicDetailsBean.class);
		logic.doPost();
	}
	/**
	 * 获取关注话题列表
	 * 
	 * @param act
	 * @param currentPage
	 * @param listener
	 */
	public void getAllAttendTopics(Context act, Page currentPage, BaseLogic.NListener<BaseData> listener)
	{
		// memberId comes from App.getInstance().memberId concatenated with "", so a null value
		// would be sent as the text "null" rather than left out.
		logic.edit().setUrl("http://203.0.113.10:80/banma/app/topic/getAllAttendTopics.htm").addParam("pageNo", currentPage.pageNo + "").addParam("memberId", App.getInstance().memberId + "")
				.addParam("pageSize", currentPage.pageSize + "").setListener(listener).setBaseClass(BaseData.class).setChildClass(ForumTopicDetailsBean.class);
		logic.doPost();
	}

	/**
	 * 获取我的发表列表
	 * 
	 * @param act
	 * @param currentPage
	 * @param memberId
	 * @param listener
	 */
	public void getMyPublishForumList(Context act, Page currentPage, String memberId, BaseLogic.NListener<BaseData> listener)
	{
		// Posts to getMyCommentTopics with the given memberId and paging, and parses the items as
		// ForumTopicDetailsBean.
		logic.edit().setUrl("http://203.0.113.10:80/banma/app/topic/getMyCommentTopics.htm").addParam("pageNo", currentPage.pageNo + "").addParam("memberId", memberId)
				.addParam("pageSize", currentPage.pageSize + "").setListener(listener).setBaseClass(BaseData.class).setChildClass(ForumTopicDetailsBean.class);
		logic.doPost();
	}

	/**
	 * 发布话题
	 * 
	 * @param act
	 * @param memberId
	 * @param topicTypeId
	 * @param topicName
	 * @param imageUrl
	 * @param description
	 * @param listener
	 */
	public void publishForum(Context act, String memberId, String topicTypeId, String topicName, String imageUrl, String description, BaseLogic.NListener<BaseData> listener)
	{
		logic.edit().setUrl("http://203.0.113.10:80/banma/app/topic/addTopic.htm").addParam("topicTypeId", topicTypeId).addParam("memberId", memberId).addParam("description", description)
				.addParam("topicName", topicName).setListener(listener).setBaseClass(BaseData.class).setChildClass(ForumTopicDetailsBean.class);
		// imageUrls is added only for a non-null, non-empty imageUrl, so "" skips it. The unbraced
		// if covers only the next line.
		if(imageUrl!=null&&imageUrl.length()>0)
		logic.edit().addParam("imageUrls", imageUrl);
		logic.doPost();
	}

	public void getPulishForumTopicType(Context act, String memberid, BaseLogic.NListener<BaseData> listener)
	{
		// Loads topic types for publishing. It sends memberid and the current city and parses the
		// items as TopicTypeBean.
		logic.edit().setUrl("http://203.0.113.10:80/banma/app/topic/getAllTopicTypes.htm").addParam("memberId", memberid).addParam("cityName", App.getInstance().city).setListener(listener)
				.setBaseClass(BaseData.class).setChildClass(TopicTypeBean.class);
		logic.doPost();
	}

	/**
	 * 获取论坛详情
	 * 
	 * @param act
	 * @param topicId
	 * @param memberId
	 * @param listener
	 */
	public void getForumDetails(Context act, String topicId, String memberId, BaseLogic.NListener<BaseData> listener)
	{
		logic.edit().setUrl("http://203.0.113.10:80/banma/app/topic/getTopicByTopicId.htm").addParam("topicId", topicId).setListener(listener).setBaseClass(BaseData.class)
				.setChildClass(ForumDetailsBean.class);
		// memberId is optional and is added only when set. The unbraced if guards only the next
		// line.
		if(!Tools.isNull(memberId))
		logic.edit().addParam("memberId", memberId);
		logic.doPost();
	}

	public void getForumDetailsComment(Context act, String topicId, Page page, BaseLogic.NListener<BaseData> listener)
	{
		// Fetches the comments of one topic, paged by page and parsed as CommentForumBean.
		logic.edit().setUrl("http://203.0.113.10:80/banma/app/topic/getAllTopicComment.htm").addParam("pageNo", page.pageNo + "").addParam("pageSize", page.pageSize + "").addParam("topicId", topicId)
				.setListener(listener).setBaseClass(BaseData.class).setChildClass(CommentForumBean.class);
		logic.doPost();
	}

	public void getForumDetailsCommentChild(Context act, String topicCommentReplyId, Page page, BaseLogic.NListener<BaseData> listener)
	{
		// Fetches the replies under one comment, keyed by topicCommentReplyId, paged, and parsed
		// as ReplyBean.
		logic.edit().setUrl("http://203.0.113.10:80/banma/app/topic/getAllTopicReply.htm").addParam("pageNo", page.pageNo + "").addParam("pageSize", page.pageSize + "")
				.addParam("topicCommentReplyId", topicCommentReplyId).setListener(listener).setBaseClass(BaseData.class).setChildClass(ReplyBean.class);
		logic.doPost();
	}

	/**
	 * 喜欢
	 * 
	 * @param act
	 * @param memberId
	 * @param topicId
	 * @param topicCommentReplyId
	 * @param listener
	 */
	public void forumLike(Context act, String memberId, String topicCommentReplyId, String topicId, BaseLogic.NListener<BaseData> listener)
	{

		// Here topicCommentReplyId comes before topicId in the arguments, while forumCancleLike
		// takes topicId first. Callers must match each signature or the two ids get swapped.
		logic.edit().setUrl("http://203.0.113.10:80/banma/app/topic/praise.htm").addParam("topicId", topicId).addParam("memberId", memberId).setListener(listener).setBaseClass(BaseData.class);
		// topicCommentReplyId is added only when set, so a praise without it carries only topicId
		// and memberId.
		if (!Tools.isNull(topicCommentReplyId))
		{
			logic.edit().addParam("topicCommentReplyId", topicCommentReplyId);
		}
		logic.doPost();
	}

	/**
	 * 取消喜欢
	 * 
	 * @param act
	 * @param memberId
	 * @param topicId
	 * @param topicCommentReplyId
	 * @param listener
	 */
	public void forumCancleLike(Context act, String memberId, String topicId, String topicCommentReplyId, BaseLogic.NListener<BaseData> listener)
	{
		// The argument order here is topicId, then topicCommentReplyId, which is the reverse of
		// forumLike.
		logic.edit().setUrl("http://203.0.113.10:80/banma/app/topic/cancelPraise.htm").addParam("topicId", topicId).addParam("memberId", memberId).setListener(listener).setBaseClass(BaseData.class);
		if (!Tools.isNull(topicCommentReplyId))
		{
			logic.edit().addParam("topicCommentReplyId", topicCommentReplyId);
		}
		logic.doPost();
	}

	/**
	 * type 0评论 1回复
	 * @param act
	 * @param memberId
	 * @param type
	 * @param content
	 * @param topicCommentReplyId
	 * @param topicId
	 * @param listener
	 */
	public void replyComment(Context act, String memberId, String type, String content, String topicCommentReplyId, String topicId, BaseLogic.NListener<BaseData> listener)
	{
		// The chain begins with resetAll() before setting the URL and the memberId, type and
		// content parameters.
		logic.edit().resetAll().setUrl("http://203.0.113.10:80/banma/app/topic/addTopicCommentReply.htm").addParam("memberId", memberId).addParam("type", type).addParam("content", content)
				.setListener(listener).setBaseClass(BaseData.class);
		// type picks which target id is sent: "1" adds topicCommentReplyId and "0" adds topicId,
		// each only when that id is set. For example, type "1" with only topicId set posts no
		// target id at all, and any other type string adds neither.
		if ("1".equals(type) && !Tools.isNull(topicCommentReplyId))
		{
			logic.edit().addParam("topicCommentReplyId", topicCommentReplyId);
		}
		if("0".equals(type)&&!Tools.isNull(topicId))
		{
			logic.edit().addParam("topicId", topicId);
		}
		logic.doPost();
	}

	/**
	 * 关注楼主
	 * 
	 * @param act
	 * @param memberId
	 * @param landlord
	 * @param listener
	 */
	public void carePeople(Context act, String memberId, String landlord, BaseLogic.NListener<BaseData> listener)
	{
		// memberId and landlord are both posted after resetAll(), with no checks.
		logic.edit().resetAll().setUrl("http://203.0.113.10:80/banma/app/topic/attentionLandlord.htm").addParam("memberId", memberId).addParam("landlord", landlord).setListener(listener)
				.setBaseClass(BaseData.class);
		logic.doPost();
	}

	public void canceCarePeople(Context act, String memberId, String landlord, BaseLogic.NListener<BaseData> listener)
	{
		// Mirrors carePeople against the cancelAttentionLandlord endpoint, with the same two
		// parameters and the same resetAll() first.
		logic.edit().resetAll().setUrl("http://203.0.113.10:80/banma/app/topic/cancelAttentionLandlord.htm").addParam("memberId", memberId).addParam("landlord", landlord).setListener(listener)
				.setBaseClass(BaseData.class);
		logic.doPost();
	}

	/**
	 * 删除帖子
	 * @param act
	 * @param topicId
	 * @param listener
	 */
	public void deleteForum(Context act, int topicId, BaseLogic.NListener<BaseData> listener)
	{
		// The int topicId is turned into a string by concatenation, so 42 becomes "42".
		logic.edit().setUrl("http://203.0.113.10:80/banma/app/topic/deleteTopic.htm").addParam("topicId", topicId + "").setListener(listener).setBaseClass(BaseData.class);
		logic.doPost();
	}
}
