/*
 * Lists a topic's top-level comments, and inside each row a NoScrollingListView of that comment's
 * replies driven by a per-position ReplyAdapter. Actions leave a row three ways: likes and unlikes
 * go through ForumPresenter, a reply tap is posted as an EventBus "reply" event, and a load-more
 * header tap calls presenter.getForumDetalsCommentChild, whose result comes back in
 * callBackPresenter. Two pairs of fields carry work into the next getView pass.
 * addChildCommentData sets reply and currentPosition so that row appends the new reply once. A
 * header tap sets loadPosition, which tells setChildLoad which row receives the page, while
 * isShowHead records whether more replies may exist.
 */
package com.bm.zebralife.activity.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.corelibs.utils.Tools;
import com.bm.corelibs.utils.ViewHolder;
import com.bm.corelibs.views.CircleImageView;
import com.bm.corelibs.views.NoScrollingListView;
import com.bm.zebralife.App;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.authority.AuthorityContext;
import com.bm.zebralife.bean.CommentForumBean;
import com.bm.zebralife.bean.EventBusBean;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.bean.ReplyBean;
import com.bm.zebralife.main.circle.ForumPresenter;
import com.bm.zebralife.utils.MTextViewUtils;
import com.bm.zebralife.views.MTextView;
import com.squareup.picasso.Picasso;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForumDetailsCommentAdapter extends BaseAdapter implements PresenterCallBack {
    private Context c;
    private LayoutInflater mInflater;
    private List<ReplyBean> childList = new ArrayList<ReplyBean>();
    private List<CommentForumBean> data = new ArrayList<CommentForumBean>();
    private ForumPresenter presenter;

    /**
     * Gains one entry per position when its ReplyAdapter is first created, pairing that adapter
     * with the comment's topicCommentReplyId.
     */
    private List<Map<ReplyAdapter, Integer>> cachePost = new ArrayList<Map<ReplyAdapter, Integer>>();//存着ReplyAdapter和对应的评论id

    /**
     * Reset to -1 right after the matching row appends reply, so a later rebind does not add it
     * again.
     */
    private int currentPosition = -1;//当前操作的position
    private int loadPosition = -1;//当前加载更多的position


    /**
     * One ReplyAdapter per list position, reused across rebinds so scrolling does not rebuild the
     * reply lists.
     */
    private  Map<Integer, ReplyAdapter> childAdapterMap = new HashMap<Integer, ReplyAdapter>();
    /**
     * Reply page size: a row holding at least this many may have more, and a load-more page
     * shorter than this marks the end.
     */
    public static int MAX_SIZE = 20;
    /**
     * Set by setChildLoad; false when the last load-more page was null or held fewer than MAX_SIZE
     * replies.
     */
    private boolean isShowHead  = true;
    private String topicId;

    public ForumDetailsCommentAdapter(Context c, String topicId) {
        this.c = c;
        mInflater = LayoutInflater.from(c);
        this.topicId = topicId;
        // The presenter reports results back through this adapter's callBackPresenter.
        presenter = new ForumPresenter(this);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CommentForumBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            view = mInflater.inflate(R.layout.item_forum_details_comment, null);
        }
        // A comment with memberId 0 is bound as a hidden row; setData and reFresh insert a bare
        // CommentForumBean when the list would otherwise be empty.
        if(data.get(position).memberId == 0){
            view.setVisibility(View.GONE);
        }else {
            view.setVisibility(View.VISIBLE);
            final ImageView iv_item_like = ViewHolder.get(view, R.id.iv_item_like);
            TextView tv_item_reply = ViewHolder.get(view, R.id.tv_item_reply);
            TextView tv_user_name = ViewHolder.get(view, R.id.tv_user_name);
            TextView tv_create_time = ViewHolder.get(view, R.id.tv_create_time);
            CircleImageView civ_user_photo = ViewHolder.get(view, R.id.civ_user_photo);
            MTextView mtv_forum_comment_content = ViewHolder.get(view, R.id.mtv_forum_comment_content);
            if(data.get(position).content != null){
                MTextViewUtils.setText(mtv_forum_comment_content, data.get(position).content,c);
            }
            // Avatar sources are tried in order: member, admin, business, then the bundled default
            // icon, each loaded into a 40dp square.
            if(data.get(position).avatar != null){
                Picasso.with(c).load(data.get(position).avatar).centerInside()
                        .resize(Tools.dip2px(c, 40), Tools.dip2px(c, 40)).into(civ_user_photo);
            }else if (data.get(position).adminAvatar != null){
                Picasso.with(c).load(data.get(position).adminAvatar).centerInside()
                        .resize(Tools.dip2px(c, 40), Tools.dip2px(c, 40)).into(civ_user_photo);
            }else if (data.get(position).businessAvatar != null){
                Picasso.with(c).load(data.get(position).businessAvatar).centerInside()
                        .resize(Tools.dip2px(c, 40), Tools.dip2px(c, 40)).into(civ_user_photo);
            }else{
                Picasso.with(c).load(R.drawable.user_center_icon).centerInside()
                        .resize(Tools.dip2px(c, 40), Tools.dip2px(c, 40)).into(civ_user_photo);
            }
            tv_user_name.setText(data.get(position).nickName);
            tv_create_time.setText(data.get(position).createDate);
            if (data.get(position).isPraise) {
                iv_item_like.setImageResource(R.drawable.img_forum_comment_is_liked);
            } else {
                iv_item_like.setImageResource(R.drawable.img_forum_like);
            }
            iv_item_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(AuthorityContext.getContext().showPersonCenter(c)){
                        // Liking sets isPraise and the icon at once without waiting for the
                        // presenter; the unlike branch only sends the request and leaves both as
                        // they are.
                        if (data.get(position).isPraise) {
                            presenter.cancleLike(c, App.getInstance().memberId + "", topicId, data.get(position).topicCommentReplyId + "");
                        } else {
                            presenter.like(c, App.getInstance().memberId + "", data.get(position).topicCommentReplyId + "", topicId);
                            data.get(position).isPraise = true;
                            iv_item_like.setImageResource(R.drawable.img_forum_comment_is_liked);
                        }
                    }
                }
            });

            tv_item_reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Carries the row position as a string plus the comment bean, for whichever
                    // subscriber handles replying.
                    EventBus.getDefault().post(new EventBusBean("reply",position + "",data.get(position)));
                }
            });
            //*****************************下面写的子条目的数据加载********************************
            final NoScrollingListView nslist = ViewHolder.get(view, R.id.nslist);
            ReplyAdapter childAdapter ;
            // The first bind of a position creates its ReplyAdapter and records it in both caches;
            // later binds reuse it.
            if(childAdapterMap.get(position) == null){
                childAdapter= new ReplyAdapter(c, position);
                childAdapterMap.put(position,childAdapter);
                Map<ReplyAdapter,Integer> m = new HashMap<ReplyAdapter, Integer>();
                m.put(childAdapter,data.get(position).topicCommentReplyId);
                cachePost.add(m);
            }else{
                childAdapter = childAdapterMap.get(position);
            }
            // The pending reply is added to the comment's own topicReplys list, which setData
            // below hands to the child adapter; clearing currentPosition keeps it from being added
            // twice.
            if(currentPosition == position){//说明是当前正在操作的父评论
                data.get(position).topicReplys.add(reply);
                childAdapter.notifyDataSetChanged();
                currentPosition = -1;//复原任务状态恢复空闲
            }
            // The old header is found through the list's tag because removeHeaderView needs the
            // same View instance that was added; removing it first keeps at most one header.
            if(nslist.getHeaderViewsCount() > 0){
                nslist.removeHeaderView((View) nslist.getTag());
            }
            TextView tv = new TextView(c);
            tv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
            tv.setText("加载更多");
            tv.setTextSize(14);
            tv.setGravity(Gravity.CENTER);
            // The tapped row is remembered in loadPosition before the request so that setChildLoad
            // can append the returned page to the right comment.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadPosition = position;
                    presenter.getForumDetalsCommentChild(c,data.get(position).topicCommentReplyId+"",false);
                }
            });
            // Starts hidden; the isShowLoad checks below decide whether it shows.
            tv.setVisibility(View.GONE);
            nslist.setTag(tv);//临时保存一下，要不到时候找不到这个tv
            nslist.addHeaderView(tv);
            childAdapter.setData(data.get(position).topicReplys);
            // With MAX_SIZE 20, a row holding 20 or more replies offers load more, while one
            // holding 7 does not.
            if(childAdapter.getCount() >= MAX_SIZE){
                if(nslist.getHeaderViewsCount() == 1) {
                    data.get(position).isShowLoad = true;
                }
            }else{
                if(nslist.getHeaderViewsCount() == 1) {
                    data.get(position).isShowLoad = false;
                }
            }
            // isShowHead reflects only the latest load-more result, which belongs to loadPosition.
            if(!isShowHead && loadPosition == position){//如果是加载更多返回空了或不足一页，说明没有数据了
                // Example: a row with 20 replies loads 5 more, so its count of 25 would set
                // isShowLoad, but the short page turned isShowHead off and the header hides.
                data.get(position).isShowLoad = false;
            }
            if(data.get(position).isShowLoad){
                ((View)nslist.getTag()).setVisibility(View.VISIBLE);
            }else{
                ((View)nslist.getTag()).setVisibility(View.GONE);
            }
            // Set after the header is in place so the list shows it above the replies.
            nslist.setAdapter(childAdapter);
        }


        return view;
    }

    private ReplyBean reply ;
    /**
     * Stores the reply and its target row, then rebinds; the append itself happens in getView when
     * that position is next bound.
     */
    public void addChildCommentData(int currentPosition,ReplyBean reply){
        this.reply = reply;
        this.currentPosition = currentPosition;
        notifyDataSetChanged();
    }
    /**
     * Appends a page of comments; if the list is still empty afterwards, one placeholder bean is
     * added so the list never has zero rows.
     */
    public void setData(List<CommentForumBean> cbean) {
        data.addAll(cbean);
        if (data.size() == 0) {
            data.add(new CommentForumBean());
        }
        notifyDataSetChanged();

    }

    @Override
    public <T> void callBackPresenter(PresenterData<T> data) {
        // Here data is the PresenterData parameter, which hides the adapter's data field inside
        // this method.
        T t = data.data;
        // Only the reply-page result is handled; other tags are ignored.
        if ("forumdetais_comment_child".equals(data.tag)) {//加载到的次级评论数据
            List<ReplyBean> bean = (List<ReplyBean>)t;
            setChildLoad(bean);
        }
    }

    /**
     * loadPosition must already hold the row whose header was tapped, since the page is appended
     * to that comment's topicReplys.
     */
    private void setChildLoad(List<ReplyBean> bean){
        // Reset first so each load-more result is judged on its own: a null page or one shorter
        // than MAX_SIZE turns it off.
        isShowHead = true;
        if(bean != null){
            this.data.get(loadPosition ).topicReplys.addAll(bean);
            if(bean.size() < MAX_SIZE){
                isShowHead = false;
            }
        }else{
            isShowHead = false;
        }
        notifyDataSetChanged();
    }
    /**
     * Replaces all comments, adding the same placeholder as setData when the new list is empty;
     * the per-position reply adapters are kept.
     */
    public void reFresh(List<CommentForumBean> cbean) {
        data.clear();
        data.addAll(cbean);
        if (data.size() == 0) {
            data.add(new CommentForumBean());
        }
        notifyDataSetChanged();

    }
}
