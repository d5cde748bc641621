/*
 * Turns the view's forum requests into ForumManager calls and reports every outcome through one
 * PresenterCallBack. Each PresenterData carries a string key, such as forum_list_hot or
 * delete_coupon, so a single receiver can tell results apart. All list loaders except the search
 * share one Page cursor, currentPage: each call advances it before the request, and a failed
 * load-more rolls it back. The search keeps its own cursor. Action methods send an Integer that is
 * 0 when the response status is 0 and 1 otherwise, often with a toast. Calling two different list
 * loaders on one instance moves the same page number.
 */
package com.bm.zebralife.main.circle;

import android.content.Context;

import com.android.volley.VolleyError;
import com.bm.corelibs.logic.BaseLogic;
import com.bm.corelibs.utils.ToastMgr;
import com.bm.zebralife.App;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.activity.Presenter;
import com.bm.zebralife.activity.adapter.ForumDetailsCommentAdapter;
import com.bm.zebralife.bean.BaseData;
import com.bm.zebralife.bean.CommentForumBean;
import com.bm.zebralife.bean.ForumDetailTitleBean;
import com.bm.zebralife.bean.ForumDetailsBean;
import com.bm.zebralife.bean.ForumPublishAndHotAndAttendBean;
import com.bm.zebralife.bean.ForumTopicBean;
import com.bm.zebralife.bean.ForumTopicDetailsBean;
import com.bm.zebralife.bean.Page;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.bean.ReplyBean;
import com.bm.zebralife.logic.ForumManager;

import java.util.List;

/**
 * Keeps paging state between calls, so the same instance has to serve successive load-more calls
 * for a list.
 */
public class ForumPresenter extends Presenter {

    /**
     * May be null, in which case sendData drops every result and the toasts are the only visible
     * effect.
     */
    private PresenterCallBack callback;
    private ForumManager manager;

    public ForumPresenter(PresenterCallBack callback) {
        this.callback = callback;
        manager = new ForumManager();
    }

    /**
     * The single exit for all results. Success, failed status and network errors all pass through
     * here, and null payloads mean failure for the list loaders.
     */
    private <T> void sendData(PresenterData<T> data) {
        if (callback != null) {
            callback.callBackPresenter(data);
        }
    }

    /**
     * Shared by the hot list, topic types, topic details, attended topics, followed-people topics,
     * comments and comment replies. Switching between these lists on one instance continues or
     * resets one common page number.
     */
    private Page currentPage;
    /**
     * Search-only cursor, so search paging never disturbs currentPage.
     */
    private Page currentPageSerch;

    public void getHotForumList(final Context c, boolean isRefresh) {
        // The increment runs before the reset check, so a refresh also bumps the old Page before
        // it is replaced. For example, the first call finds null and creates page 1 with size 15,
        // the next load-more asks for page 2, and a refresh raises the old object to 3 and then
        // starts over with a new page 1.
        if (currentPage != null) {
            currentPage.pageNo++;
        }
        if (isRefresh || currentPage == null) {
            currentPage = new Page(1, 15, 0);
        }
        // A memberId of -1 is sent as an empty string; any other value is sent as its decimal
        // text.
        String s = App.getInstance().memberId == -1 ? "" : App.getInstance().memberId + "";
        // Captured so that the rollback in the callbacks lowers the Page object that was actually
        // sent, even if a later refresh has replaced currentPage by the time the response arrives.
        final Page requestedPage = currentPage;
        manager.getHotForum(c, currentPage, s, new BaseLogic.NListener<BaseData>() {

            @Override
            public void onAllPageLoaded(int nowPage, int totalPage) {

            }

            @Override
            public void onErrResponse(VolleyError error) {
                // A failed load-more steps back one page so that the next call, which increments
                // again, asks for the same page. For example, page 3 fails, the cursor drops to 2,
                // and the next call requests 3 again. A failed refresh is not rolled back.
                if (!isRefresh) {
                    requestedPage.pageNo--;
                }
                sendData(new PresenterData<List<ForumPublishAndHotAndAttendBean>>("forum_list_hot", null));
            }

            @Override
            public void onResponse(BaseData data) {
                List<ForumPublishAndHotAndAttendBean> fBean = null;
                // Only status 0 counts as success. Any other status gets the same rollback as a
                // network error, and the callback receives null.
                if (data.status == 0) {
                    Page page = data.data.page;
                    fBean = data.data.hotTopics;
                } else if (!isRefresh) {
                    requestedPage.pageNo--;
                }
                // On success the list is passed on as the response holds it, so an empty page
                // reaches the receiver as it is, not as null.
                sendData(new PresenterData<List<ForumPublishAndHotAndAttendBean>>("forum_list_hot", fBean));
            }
        });
    }


    public void getSearchForumList(final Context c, boolean isRefresh, String keyWord) {
        // The search uses its own cursor, so paging through the search results leaves the cursor
        // of the other lists unchanged. The first call and a refresh start at page 1 with a page
        // size of 15.
        if (currentPageSerch == null) {
            currentPageSerch = new Page(1, 15, 0);
        } else if (!isRefresh) {
            currentPageSerch.pageNo++;
        } else {
            currentPageSerch.pageNo = 1;
        }
        String s = App.getInstance().memberId == -1 ? "" : App.getInstance().memberId + "";
        // Same capture as in the other loaders, taken after the search cursor has been moved for
        // this request.
        final Page requestedPage = currentPageSerch;
        manager.getTopicForumList(c, currentPageSerch, s, "", keyWord, new BaseLogic.NListener<BaseData>() {

            @Override
            public void onAllPageLoaded(int nowPage, int totalPage) {

            }

            @Override
            public void onErrResponse(VolleyError error) {
                if (!isRefresh) {
                    requestedPage.pageNo--;
                }
                sendData(new PresenterData<List<ForumTopicDetailsBean>>("forum_list_search", null));
            }

            @Override
            public void onResponse(BaseData data) {
                List<ForumTopicDetailsBean> fBean = null;
                if (data.status == 0) {
                    // A successful response without a page object still goes ahead: the user sees
                    // a nothing-found toast, and topics is still read.
                    if (data.data.page == null) {
                        ToastMgr.show("没有搜索到相应数据");
                    }
                    fBean = data.data.topics;
                } else if (!isRefresh) {
                    requestedPage.pageNo--;
                }
                // Unlike the other loaders, an empty list is sent as null. The receiver therefore
                // sees the same value for no matches, a failed status and a network error.
                if (fBean != null && fBean.size() > 0) {
                    sendData(new PresenterData<List<ForumTopicDetailsBean>>("forum_list_search", fBean));
                } else {
                    sendData(new PresenterData<List<ForumTopicDetailsBean>>("forum_list_search", null));
                }
            }
        });
    }


    /**
     * Loads the list of topic types. It advances and resets the shared currentPage exactly like
     * the hot list.
     */
    public void getTopicForumList(final Context c, boolean isRefresh) {
        if (currentPage != null) {
            currentPage.pageNo++;
        }
        if (isRefresh || currentPage == null) {
            currentPage = new Page(1, 15, 0);
        }
        final Page requestedPage = currentPage;
        manager.getTopicForum(c, currentPage, new BaseLogic.NListener<BaseData>() {

            @Override
            public void onAllPageLoaded(int nowPage, int totalPage) {

            }

            @Override
            public void onErrResponse(VolleyError error) {
                if (!isRefresh) {
                    requestedPage.pageNo--;
                }
                sendData(new PresenterData<List<ForumTopicBean>>("forum_topic_list", null));
            }

            @Override
            public void onResponse(BaseData data) {
                List<ForumTopicBean> fBean = null;
                if (data.status == 0) {
                    Page page = data.data.page;
                    fBean = data.data.topicTypes;
                } else if (!isRefresh) {
                    requestedPage.pageNo--;
                }
                sendData(new PresenterData<List<ForumTopicBean>>("forum_topic_list", fBean));
            }
        });
    }

    /**
     * Loads the posts under one topic type, filtered by keyword, together with header counts for
     * that type. It uses the shared cursor and the same -1 to empty-string member id rule.
     */
    public void getTopicDetailsData(final Context c, String topicTypeId,
                                    String keyWord, boolean isRefresh) {
        if (currentPage != null) {
            currentPage.pageNo++;
        }
        if (isRefresh || currentPage == null) {
            currentPage = new Page(1, 15, 0);
        }
        String memberId = App.getInstance().memberId == -1 ? "" : App.getInstance().memberId + "";
        final Page requestedPage = currentPage;
        manager.getTopicForumList(c, currentPage, memberId, topicTypeId, keyWord, new BaseLogic.NListener<BaseData>() {

            @Override
            public void onAllPageLoaded(int nowPage, int totalPage) {

            }

            @Override
            public void onErrResponse(VolleyError error) {
                if (!isRefresh) {
                    requestedPage.pageNo--;
                }
                sendData(new PresenterData<List<ForumTopicDetailsBean>>("forum_topic_details", null));
            }

            @Override
            public void onResponse(BaseData data) {
                List<ForumTopicDetailsBean> fBean = null;
                // Created before the status check, so a failed status still sends a non-null title
                // bean whose fields keep their default values.
                ForumDetailTitleBean Tbean = new ForumDetailTitleBean();
                if (data.status == 0) {
                    Page page = data.data.page;
                    fBean = data.data.topics;
                    Tbean.clickCount = data.data.clickCount;
                    Tbean.storeCount = data.data.storeCount;
                    Tbean.attendCount = data.data.attendCount;
                    Tbean.topicTotalCount = data.data.topicTotalCount;
                    Tbean.topicType = data.data.topicType;
                } else if (!isRefresh) {
                    requestedPage.pageNo--;
                }
                // Each response produces two messages, the list first and then the title. The
                // error path sends only the null list and no title message.
                sendData(new PresenterData<List<ForumTopicDetailsBean>>("forum_topic_details", fBean));
                sendData(new PresenterData<ForumDetailTitleBean>("forum_topic_details_title", Tbean));
            }
        });
    }

    /**
     * Pages through the topics the current user attends. The member is not passed here, unlike
     * most other loaders, and the cursor is the shared currentPage.
     */
    public void getAllAttendTopics(final Context c, boolean isRefresh) {
        if (currentPage != null) {
            currentPage.pageNo++;
        }
        if (isRefresh || currentPage == null) {
            currentPage = new Page(1, 15, 0);
        }
        final Page requestedPage = currentPage;
        manager.getAllAttendTopics(c, currentPage, new BaseLogic.NListener<BaseData>() {
            @Override
            public void onAllPageLoaded(int nowPage, int totalPage) {

            }

            @Override
            public void onErrResponse(VolleyError error) {
                if (!isRefresh) {
                    requestedPage.pageNo--;
                }
                sendData(new PresenterData<List<ForumPublishAndHotAndAttendBean>>("my_attend_forum_list", null));
            }

            @Override
            public void onResponse(BaseData data) {
                List<ForumPublishAndHotAndAttendBean> thisBean = null;
                if (data.status == 0) {
                    thisBean = data.data.myAttendTopics;
                } else if (!isRefresh) {
                    requestedPage.pageNo--;
                }
                sendData(new PresenterData<List<ForumPublishAndHotAndAttendBean>>("my_attend_forum_list", thisBean));
            }
        });
    }

    /**
     * Pages through the topics of followed people for the given memberId. The result is tagged
     * my_publish_forum_list even though it comes from attentionLandlordTopics, so receivers must
     * match on that key.
     */
    public void getAllAttendPeopleTopics(final Context c, String memberId, boolean isRefresh) {
        if (currentPage != null) {
            currentPage.pageNo++;
        }
        if (isRefresh || currentPage == null) {
            currentPage = new Page(1, 15, 0);
        }
        final Page requestedPage = currentPage;
        manager.getAllAttendPeopleTopics(c, currentPage, memberId, new BaseLogic.NListener<BaseData>() {

            @Override
            public void onAllPageLoaded(int nowPage, int totalPage) {

            }

            @Override
            public void onErrResponse(VolleyError error) {
                if (!isRefresh) {
                    requestedPage.pageNo--;
                }
                sendData(new PresenterData<List<ForumPublishAndHotAndAttendBean>>("my_publish_forum_list", null));
            }

            @Override
            public void onResponse(BaseData data) {
                List<ForumPublishAndHotAndAttendBean> fBean = null;
                if (data.status == 0) {
                    Page page = data.data.page;
                    fBean = data.data.attentionLandlordTopics;
                } else if (!isRefresh) {
                    requestedPage.pageNo--;
                }
                sendData(new PresenterData<List<ForumPublishAndHotAndAttendBean>>("my_publish_forum_list", fBean));
            }
        });
    }

    /**
     * Publishes a post and reports under the key isOk: 0 on success, and 1 on a failed status or a
     * network error. Each case also shows its own toast.
     */
    public void publishForum(Context c, String memberId, String topicTypeId,
                             String topicName, String description, String imageUrls) {
        manager.publishForum(c, memberId, topicTypeId, topicName, imageUrls, description, new BaseLogic.NListener<BaseData>() {
            @Override
            public void onAllPageLoaded(int nowPage, int totalPage) {

            }

            @Override
            public void onErrResponse(VolleyError error) {
                sendData(new PresenterData<Integer>("isOk", 1));
                ToastMgr.show("网络连接错误");
            }

            @Override
            public void onResponse(BaseData data) {

                // Starts at 0 and is set to 1 only in the failure branch before sending. The value
                // sent therefore always matches the branch taken.
                int isOk = 0;
                if (data.status == 0) {
                    sendData(new PresenterData<Integer>("isOk", isOk));
                    ToastMgr.show("发布成功");
                } else {
                    isOk = 1;
                    sendData(new PresenterData<Integer>("isOk", isOk));
                    ToastMgr.show("发布失败");
                }
            }
        });
    }


    /**
     * A single fetch with no paging. The topic is sent under forumdetais, or null when the status
     * is not 0 or the request fails; only the network error also shows a toast.
     */
    public void getForumDetals(Context c, String topicId) {
        String memberId = App.getInstance().memberId == -1 ? "" : App.getInstance().memberId + "";
        manager.getForumDetails(c, topicId, memberId, new BaseLogic.NListener<BaseData>() {
            @Override
            public void onAllPageLoaded(int nowPage, int totalPage) {

            }

            @Override
            public void onErrResponse(VolleyError error) {
                sendData(new PresenterData<ForumDetailsBean>("forumdetais", null));
                ToastMgr.show("网络连接错误");
            }

            @Override
            public void onResponse(BaseData data) {
                ForumDetailsBean Fbean = null;
                // No rollback here, because this request does not use a page cursor.
                if (data.status == 0) {
                    Fbean = data.data.topic;
                }
                sendData(new PresenterData<ForumDetailsBean>("forumdetais", Fbean));
            }
        });
    }


    /**
     * Pages through the top-level comments of one topic on the shared currentPage. Failures roll
     * back as in the list loaders, and a network error also shows a toast.
     */
    public void getForumDetalsComment(Context c, String topicId, boolean isRefresh) {
        if (currentPage != null) {
            currentPage.pageNo++;
        }
        if (isRefresh || currentPage == null) {
            currentPage = new Page(1, 15, 0);
        }
        final Page requestedPage = currentPage;
        manager.getForumDetailsComment(c, topicId, currentPage, new BaseLogic.NListener<BaseData>() {
            @Override
            public void onAllPageLoaded(int nowPage, int totalPage) {

            }

            @Override
            public void onErrResponse(VolleyError error) {
                if (!isRefresh) {
                    requestedPage.pageNo--;
                }
                sendData(new PresenterData<List<CommentForumBean>>("forumdetais_comment", null));
                ToastMgr.show("网络连接错误");
            }

            @Override
            public void onResponse(BaseData data) {
                List<CommentForumBean> Cbean = null;
                if (data.status == 0) {
                    Page page = data.data.page;
                    Cbean = data.data.topicComments;
                } else if (!isRefresh) {
                    requestedPage.pageNo--;
                }
                sendData(new PresenterData<List<CommentForumBean>>("forumdetais_comment", Cbean));
            }
        });
    }

    /**
     * Loads replies under one comment. It does not capture the page it sent, so neither a network
     * error nor a failed status steps the cursor back, and the next call moves on to the following
     * page.
     */
    public void getForumDetalsCommentChild(Context c, String topicCommentReplyId, boolean isRefresh) {
        if (currentPage != null) {
            currentPage.pageNo++;
        }
        if (isRefresh || currentPage == null) {
            // A reset starts numbering at 2 rather than 1 and uses
            // ForumDetailsCommentAdapter.MAX_SIZE as the page size. It still replaces the shared
            // currentPage that the other loaders use.
            currentPage = new Page(2, ForumDetailsCommentAdapter.MAX_SIZE, 0);
        }
        manager.getForumDetailsCommentChild(c, topicCommentReplyId, currentPage, new BaseLogic.NListener<BaseData>() {
            @Override
            public void onAllPageLoaded(int nowPage, int totalPage) {

            }

            @Override
            public void onErrResponse(VolleyError error) {
                sendData(new PresenterData<List<ReplyBean>>("forumdetais_comment_child", null));
                ToastMgr.show("网络连接错误");
            }

            @Override
            public void onResponse(BaseData data) {
                List<ReplyBean> Rbean = null;
                if (data.status == 0) {
                    Page page = data.data.page;
                    Rbean = data.data.topicReplys;
                }
                sendData(new PresenterData<List<ReplyBean>>("forumdetais_comment_child", Rbean));
            }
        });
    }


    /**
     * Sends a like for a topic or a comment reply and reports under forum_like: 0 on success, 1
     * otherwise.
     */
    public void like(Context c, String memberId, String topicCommentReplyId, String topicId) {
        manager.forumLike(c, memberId, topicCommentReplyId, topicId, new BaseLogic.NListener<BaseData>() {
            @Override
            public void onAllPageLoaded(int nowPage, int totalPage) {

            }

            @Override
            public void onErrResponse(VolleyError error) {
                sendData(new PresenterData<Integer>("forum_like", 1));
                ToastMgr.show("网络连接错误");
            }

            @Override
            public void onResponse(BaseData data) {

                int isOk = 0;
                if (data.status == 0) {
                    sendData(new PresenterData<Integer>("forum_like", isOk));
                    ToastMgr.show("点赞成功");
                } else {
                    isOk = 1;
                    sendData(new PresenterData<Integer>("forum_like", isOk));
                    // On a failed status the toast appends the server's msg text, so the user sees
                    // the reason the server gave.
                    ToastMgr.show("您已经赞过啦：" + data.msg);
                }
            }
        });
    }


    /**
     * Makes no request and sends nothing to the callback. Calling it only shows a toast, whatever
     * the arguments.
     */
    public void cancleLike(Context c, String memberId, String topicId,
                           String topicCommentReplyId) {
        ToastMgr.show("已经赞过了");
    }


    /**
     * Posts a reply of the given type and reports under reply_comment: 0 on status 0, and 1 on a
     * failed status or a network error, with a toast in every case.
     */
    public void replyComment(Context c, String memberId, String type, String content,
                             String topicCommentReplyId, String topicId) {
        manager.replyComment(c, memberId, type, content, topicCommentReplyId, topicId, new BaseLogic.NListener<BaseData>() {
            @Override
            public void onAllPageLoaded(int nowPage, int totalPage) {

            }

            @Override
            public void onErrResponse(VolleyError error) {
                sendData(new PresenterData<Integer>("reply_comment", 1));
                ToastMgr.show("网络连接错误");
            }

            @Override
            public void onResponse(BaseData data) {

                int isOk = 0;
                if (data.status == 0) {
                    sendData(new PresenterData<Integer>("reply_comment", isOk));
                    ToastMgr.show("成功");
                } else {
                    isOk = 1;
                    sendData(new PresenterData<Integer>("reply_comment", isOk));
                    ToastMgr.show("失败");
                }
            }
        });
    }

    /**
     * Follows the given landlord for memberId and reports under care_people_success: 0 on status
     * 0, and 1 on a failed status or a network error. No toast is shown, so the receiver must give
     * any feedback.
     */
    public void carePeople(Context context, String memberId, String landlord) {
        manager.carePeople(context, memberId, landlord, new BaseLogic.NListener<BaseData>() {
            @Override
            public void onAllPageLoaded(int nowPage, int totalPage) {

            }

            @Override
            public void onErrResponse(VolleyError volleyError) {
                sendData(new PresenterData<Integer>("care_people_success", 1));
            }

            @Override
            public void onResponse(BaseData baseData) {
                if (baseData.status == 0) {
                    sendData(new PresenterData<Integer>("care_people_success", 0));
                } else {
                    sendData(new PresenterData<Integer>("care_people_success", 1));
                }
            }
        });
    }

    /**
     * Mirror of carePeople through canceCarePeople. It reports under cancel_care_people_success
     * with the same 0 or 1 codes and also shows no toast.
     */
    public void cancelCarePeople(Context context, String memberId, String landlord) {
        manager.canceCarePeople(context, memberId, landlord, new BaseLogic.NListener<BaseData>() {
            @Override
            public void onAllPageLoaded(int nowPage, int totalPage) {

            }

            @Override
            public void onErrResponse(VolleyError volleyError) {
                sendData(new PresenterData<Integer>("cancel_care_people_success", 1));
            }

            @Override
            public void onResponse(BaseData baseData) {
                if (baseData.status == 0) {
                    sendData(new PresenterData<Integer>("cancel_care_people_success", 0));
                } else {
                    sendData(new PresenterData<Integer>("cancel_care_people_success", 1));
                }
            }
        });
    }

    /**
     * Deletes the topic with the given numeric id. The result is reported under the key
     * delete_coupon: 0 on status 0, and 1 on a failed status or a network error, each with a
     * toast. Receivers must match that key, not a forum-specific one.
     */
    public void deleteForum(Context c, int topicId) {
        manager.deleteForum(c, topicId, new BaseLogic.NListener<BaseData>() {
            @Override
            public void onAllPageLoaded(int nowPage, int totalPage) {

            }

            @Override
            public void onErrResponse(VolleyError volleyError) {
                sendData(new PresenterData<Integer>("delete_coupon", 1));
                ToastMgr.show("网络连接错误");
            }

            @Override
            public void onResponse(BaseData baseData) {
                if (baseData.status == 0) {
                    sendData(new PresenterData<Integer>("delete_coupon", 0));
                    ToastMgr.show("删除成功");
                } else {
                    sendData(new PresenterData<Integer>("delete_coupon", 1));
                    ToastMgr.show("删除失败");
                }
            }
        });
    }
}
