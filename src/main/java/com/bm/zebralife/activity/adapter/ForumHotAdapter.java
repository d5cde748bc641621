/*
 * Shows forum posts as list rows, each with content text, a "#type#  name" title, time, like and
 * comment counts, and an optional picture grid. A tap on the like area sends a like or unlike
 * request through the ForumPresenter built in the constructor. The presenter replies through
 * callBackPresenter, which posts an EventBus event on success instead of changing the row, so the
 * new like state shows only when new data is loaded. Rows come from addData (append) or
 * refreshData (replace). A tap on any picture opens the post's details for a result, so the host
 * context must be a MainActivity.
 */
package com.bm.zebralife.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.corelibs.utils.DisplayUtil;
import com.bm.corelibs.utils.ViewHolder;
import com.bm.corelibs.views.NoScrollingGridView;
import com.bm.zebralife.App;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.authority.AuthorityContext;
import com.bm.zebralife.bean.EventBusBean;
import com.bm.zebralife.bean.ForumPublishAndHotAndAttendBean;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.main.MainActivity;
import com.bm.zebralife.main.circle.ForumDetailsActivity;
import com.bm.zebralife.main.circle.ForumPresenter;
import com.bm.zebralife.views.MTextView;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ForumHotAdapter extends BaseAdapter implements PresenterCallBack{
	
	private LayoutInflater mInflater;
	private List<ForumPublishAndHotAndAttendBean> data;
	private ForumPresenter presenter;
	private Context c;
	

	
	public  ForumHotAdapter(Context c) {
		data = new ArrayList<ForumPublishAndHotAndAttendBean>();
		this.c = c;
		mInflater = LayoutInflater.from(c);
		// The presenter keeps this adapter as its callback, so like and unlike results come back
		// in callBackPresenter below.
		presenter = new ForumPresenter(this);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public ForumPublishAndHotAndAttendBean getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.item_forum_hot_layout, null);
		}
		MTextView mtv_content = ViewHolder.get(convertView, R.id.mtv_content);
		final ImageView iv_forum_like = ViewHolder.get(convertView, R.id.iv_forum_like);
		TextView tv_like_num = ViewHolder.get(convertView, R.id.tv_like_num);
		TextView tv_comment_num = ViewHolder.get(convertView, R.id.tv_comment_num);
		TextView tv_forum_title = ViewHolder.get(convertView, R.id.tv_forum_title);
		TextView tv_forum_time = ViewHolder.get(convertView, R.id.tv_forum_time);
		RelativeLayout layout =  ViewHolder.get(convertView, R.id.rl_forum_comment);
		final RelativeLayout rl_forum_like =  ViewHolder.get(convertView, R.id.rl_forum_like);
		
		setText(mtv_content,data.get(position).description);
		
		tv_like_num.setText(data.get(position).praiseNumber);
		tv_comment_num.setText(data.get(position).commentNumber);
		
		// Example: topicTypeName "Food" and topicName "Lunch" give the title "#Food#  Lunch".
		tv_forum_title.setText("#"+ data.get(position).topicTypeName +"#  " +data.get(position).topicName);

		// Only isTop equal to 1 turns the title orange. Both branches set a color because rows are
		// reused, and a reused row would otherwise keep the previous item's color.
		if (data.get(position).isTop == 1) {
			tv_forum_title.setTextColor(c.getResources().getColor(R.color.orange));
		} else {
			tv_forum_title.setTextColor(c.getResources().getColor(R.color.black));
		}
		
		tv_forum_time.setText(data.get(position).createDate);
		
		// Both branches set the icon so a reused row never shows the like state of another post.
		if(data.get(position).isPraise){			
			iv_forum_like.setImageResource(R.drawable.img_forum_comment_is_liked);
		}else{
			iv_forum_like.setImageResource(R.drawable.img_forum_like);
		}

		
		// The position is stored on the view and read back at click time, so the click acts on the
		// item that was bound last to this reused view.
		rl_forum_like.setTag(position);
		rl_forum_like.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// The request goes out only when showPersonCenter returns true; otherwise the tap
				// does nothing.
				if(AuthorityContext.getContext().showPersonCenter(c)){
					
					// isPraise chooses unlike or like. The topic id goes in the third argument for
					// cancleLike but in the fourth for like, with an empty string in the other
					// slot. isPraise is not flipped here.
					if(data.get(Integer.valueOf(rl_forum_like.getTag()+"")).isPraise){
						presenter.cancleLike(c, App.getInstance().memberId+"", data.get(Integer.valueOf(rl_forum_like.getTag()+"")).topicId+"", "");
					}else{
						presenter.like(c, App.getInstance().memberId+"", "", data.get(Integer.valueOf(rl_forum_like.getTag()+"")).topicId+"");
					}
					
				}
			}
		});
		
		final NoScrollingGridView nsgv_forum_pictures = ViewHolder.get(
				convertView, R.id.nsgv_forum_pictures);
		// topicImgs must not be null. An empty array hides the grid.
		if(data.get(position).topicImgs.length>0){
			nsgv_forum_pictures.setVisibility(View.VISIBLE);
			ImageGridAdapter adapter = new ImageGridAdapter(c, data.get(position).topicImgs);
			nsgv_forum_pictures.setAdapter(adapter);
			// Three columns share the screen width minus two 2dp gaps. Example: a width of 1080
			// and a 6 px gap give (1080 - 12) / 3 = 356 px per cell.
			adapter.setItemSize((DisplayUtil.getScreenDispaly(c)[0] - DisplayUtil.dip2px(c, 2) * 2) / 3);
		}else{
			nsgv_forum_pictures.setVisibility(View.GONE);
		}
		nsgv_forum_pictures.setTag(position);
		// The cell index is ignored. Any picture opens the details of the whole post.
		nsgv_forum_pictures.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Request code 2 is used, and c is cast to MainActivity, so any other context
				// throws ClassCastException here.
				Intent it = new Intent(c,ForumDetailsActivity.class);
				it.putExtra("topicId", data.get(Integer.valueOf(nsgv_forum_pictures.getTag()+"")).topicId);
				it.putExtra("topicId_title", data.get(Integer.valueOf(nsgv_forum_pictures.getTag()+"")).topicName);
				((MainActivity)c).startActivityForResult(it,2);
			}
		});
		return convertView;
	}
	
	/**
	 * The text is wrapped in a SpannableString for MTextView. Size 12 and the dark color are set
	 * again on every bind, and invalidate forces a redraw of the new text.
	 */
	private void setText(MTextView mTextView,String text){

		SpannableString ss = new SpannableString(text);

		mTextView.setMText(ss);
		mTextView.setTextSize(12);
		mTextView.setTextColor(c.getResources().getColor(R.color.dark));
		mTextView.invalidate();
	}
	
	/**
	 * Appends a page of posts after those already shown.
	 */
	public void addData(List<ForumPublishAndHotAndAttendBean> list) {
		data.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * After clearing the old list, the caller's list becomes the backing list itself, so later
	 * addData calls append into the caller's list.
	 */
	public void refreshData(List<ForumPublishAndHotAndAttendBean> list) {
		data.clear();
		data = list;
		notifyDataSetChanged();
	}

	/**
	 * The parameter data hides the field data inside this method.
	 */
	@Override
	public <T> void callBackPresenter(PresenterData<T> data) {
		if(data.data!=null){
			if("forum_like".equals(data.tag) || "forum_cancle_like".equals(data.tag)){
				// For these two tags the payload is cast to Integer, and 0 is taken as success.
				// Other codes and other tags are ignored.
				int f = (Integer) data.data;
				if(f==0){
					// Only the event is posted. The list is not changed, so a subscriber must
					// reload to show the new like state.
					EventBus.getDefault().post(new EventBusBean("hot_like_success",""));
				}
			}
		}
	}

	/**
	 * Returns the same count as getCount.
	 */
	public int getDataNum() {
		return data.size();
	}

}
