/*
 * Shows the posts under one topic type. Each row has the author's avatar and name, time, title,
 * like state and counts, content text and a picture grid. A tap on the row or on any picture opens
 * ForumDetailsActivity with the topic id and title. A tap on the like area goes through
 * ForumPresenter. Its result comes back in callBackPresenter, which posts "like_or_canle_success"
 * on EventBus and does not change the row. refreshData copies the elements into the adapter's own
 * list, so the caller's list is never adopted.
 */
package com.bm.zebralife.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.corelibs.utils.DisplayUtil;
import com.bm.corelibs.utils.Tools;
import com.bm.corelibs.utils.ViewHolder;
import com.bm.corelibs.views.CircleImageView;
import com.bm.corelibs.views.NoScrollingGridView;
import com.bm.zebralife.App;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.authority.AuthorityContext;
import com.bm.zebralife.bean.EventBusBean;
import com.bm.zebralife.bean.ForumTopicDetailsBean;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.main.circle.ForumDetailsActivity;
import com.bm.zebralife.main.circle.ForumPresenter;
import com.bm.zebralife.utils.MTextViewUtils;
import com.bm.zebralife.views.MTextView;
import com.squareup.picasso.Picasso;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ForumTopicDetailsAdapter extends BaseAdapter implements PresenterCallBack {
	private LayoutInflater mInflater;
	private List<ForumTopicDetailsBean> data;
	Context c;

	private ForumPresenter presenter;

	public ForumTopicDetailsAdapter(Context c) {
		data = new ArrayList<ForumTopicDetailsBean>();
		mInflater = LayoutInflater.from(c);
		this.c = c;
		presenter = new ForumPresenter(this);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public ForumTopicDetailsBean getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Logs every bind at error level.
		Log.e("getView", position+"");
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.item_forum_topic_details, null);
		}
		LinearLayout ll_item_layout = ViewHolder.get(convertView, R.id.ll_item_layout);
		// A new listener is made on each bind and captures the final position, so it always
		// matches the item bound to this view.
		ll_item_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent it = new Intent(c,ForumDetailsActivity.class);
				it.putExtra("topicId", data.get(position).topicId);
				it.putExtra("topicId_title", data.get(position).topicName);
				// Uses startActivity with no request code, so no result is expected.
				c.startActivity(it);
			}
		});
		CircleImageView civ_photo = ViewHolder.get(
				convertView, R.id.civ_photo);
		TextView tv_user_name = ViewHolder.get(
				convertView, R.id.tv_user_name);
		TextView tv_time = ViewHolder.get(
				convertView, R.id.tv_time);
		TextView tv_title = ViewHolder.get(
				convertView, R.id.tv_title);
		TextView tv_like_num = ViewHolder.get(
				convertView, R.id.tv_like_num);
		TextView tv_comment_num = ViewHolder.get(
				convertView, R.id.tv_comment_num);
		final ImageView iv_forum_like = ViewHolder.get(convertView, R.id.iv_forum_like);
		MTextView mtv_forum_topic_content = ViewHolder.get(
				convertView, R.id.mtv_forum_topic_content);
		RelativeLayout layout =  ViewHolder.get(convertView, R.id.rl_forum_comment);
		RelativeLayout rl_forum_like =  ViewHolder.get(convertView, R.id.rl_forum_like);
		
		// Both branches set the icon because rows are reused.
		if(data.get(position).isPraise){
			iv_forum_like.setImageResource(R.drawable.img_forum_comment_is_liked);
		}else{
			iv_forum_like.setImageResource(R.drawable.img_forum_like);
		}
			
		rl_forum_like.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// Nothing is sent unless showPersonCenter returns true. isPraise picks unlike or
				// like, with the topic id in the third or fourth argument.
				if(AuthorityContext.getContext().showPersonCenter(c)){	
					if(data.get(position).isPraise){
						presenter.cancleLike(c, App.getInstance().memberId+"", data.get(position).topicId+"", "");
					}else{
						presenter.like(c, App.getInstance().memberId+"", "", data.get(position).topicId+"");
					}
				}
			}
		});
		
		// The author is the first non-null of the member, business or admin nickname. If all three
		// are null, the name and photo are not set, and a reused row keeps the previous author.
		if(data.get(position).memberNickName != null){
			tv_user_name.setText(data.get(position).memberNickName);
			if(data.get(position).memberAvatar == null){
				// With no avatar URL, the default icon is loaded at 60dp square. RGB_565 uses 2
				// bytes per pixel instead of the 4 of ARGB_8888.
				Picasso.with(c).load(R.drawable.user_center_icon).centerInside().resize(Tools.dip2px(c, 60), Tools.dip2px(c, 60)).config(Bitmap.Config.RGB_565).into(civ_photo);
			}else{
				// error() shows the default icon if the avatar URL fails to load.
				Picasso.with(c).load(data.get(position).memberAvatar).centerInside().resize(Tools.dip2px(c, 60), Tools.dip2px(c, 60)).config(Bitmap.Config.RGB_565).
				error(R.drawable.user_center_icon).into(civ_photo);
			}
		} else if(data.get(position).businessName != null){
			tv_user_name.setText(data.get(position).businessName);
			if(data.get(position).businessAvatar == null){
				Picasso.with(c).load(R.drawable.user_center_icon).centerInside().resize(Tools.dip2px(c, 60), Tools.dip2px(c, 60)).config(Bitmap.Config.RGB_565).into(civ_photo);
			}else{
				Picasso.with(c).load(data.get(position).businessAvatar).centerInside().resize(Tools.dip2px(c, 60), Tools.dip2px(c, 60)).config(Bitmap.Config.RGB_565).
				error(R.drawable.user_center_icon).into(civ_photo);
			}
		} else if(data.get(position).adminNickName != null){
			tv_user_name.setText(data.get(position).adminNickName);
			if(data.get(position).adminAvatar == null){
				// Admin posts fall back to the launcher icon, not the user icon.
				Picasso.with(c).load(R.drawable.ic_launcher).centerInside().resize(Tools.dip2px(c, 60), Tools.dip2px(c, 60)).config(Bitmap.Config.RGB_565).into(civ_photo);
			}else{
				Picasso.with(c).load(data.get(position).adminAvatar).centerInside().resize(Tools.dip2px(c, 60), Tools.dip2px(c, 60)).config(Bitmap.Config.RGB_565).
				error(R.drawable.ic_launcher).into(civ_photo);
			}
		}
		tv_time.setText(data.get(position).createDate);
		tv_title.setText(data.get(position).topicName);
		// Only isTop equal to 1 turns the title orange. The else branch resets reused rows.
		if (data.get(position).isTop == 1) {
			tv_title.setTextColor(c.getResources().getColor(R.color.orange));
		} else {
			tv_title.setTextColor(c.getResources().getColor(R.color.black));
		}
		tv_like_num.setText(data.get(position).praiseNumber);
		tv_comment_num.setText(data.get(position).commentNumber);
		
		// Content is set through the shared MTextViewUtils helper.
		MTextViewUtils.setText(mtv_forum_topic_content, data.get(position).description, c);
		
		final NoScrollingGridView nsgv_forum_pictures = ViewHolder.get(
				convertView, R.id.nsgv_forum_topic_detail_pictures);

		// topicImgs must not be null. An empty array hides the grid.
		if(data.get(position).topicImgs.length>0){
			nsgv_forum_pictures.setVisibility(View.VISIBLE);
			ImageGridAdapter adapter = new ImageGridAdapter(c, data.get(position).topicImgs);
			nsgv_forum_pictures.setAdapter(adapter);
			// Three columns over the screen width minus two 2dp gaps. Example: 1080 px with a 6 px
			// gap gives (1080 - 12) / 3 = 356 px per cell.
			adapter.setItemSize((DisplayUtil.getScreenDispaly(c)[0] - DisplayUtil.dip2px(c, 2) * 2) / 3);
		}else{
			nsgv_forum_pictures.setVisibility(View.GONE);
		}
		// The grid reads the position back from its tag, while the row listener uses the captured
		// position. Both point at the item bound in this call.
		nsgv_forum_pictures.setTag(position);
		nsgv_forum_pictures.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent it = new Intent(c,ForumDetailsActivity.class);
				it.putExtra("topicId", data.get(Integer.valueOf(nsgv_forum_pictures.getTag()+"")).topicId);
				it.putExtra("topicId_title", data.get(Integer.valueOf(nsgv_forum_pictures.getTag()+"")).topicName);
				c.startActivity(it);
			}
		});

		return convertView;
	}

	/**
	 * Clears the list and then copies the new items into it.
	 */
	public void refreshData(List<ForumTopicDetailsBean> list) {
		data.clear();
		data.addAll(list);
		notifyDataSetChanged();
	}

	public void addData(List<ForumTopicDetailsBean> list) {
		data.addAll(list);
		notifyDataSetChanged();
	}
	

	/**
	 * Empties the list and notifies the list view.
	 */
	public void clear() {
		// Empties the list so an empty result can be shown.
		data.clear();
		notifyDataSetChanged();
	}

	@Override
	public <T> void callBackPresenter(PresenterData<T> data) {
		// Requests with a null result or payload are ignored.
		if(data!=null && data.data!=null){
			if(data.data!=null){
				if("forum_like".equals(data.tag) || "forum_cancle_like".equals(data.tag)){
					// For the like and unlike tags the payload is cast to Integer, and 0 is taken
					// as success. Any other code posts nothing.
					int f = (Integer) data.data;
					if(f==0){
						EventBus.getDefault().post(new EventBusBean("like_or_canle_success",""));
					}
				}
			}
		}
		
	}

}
