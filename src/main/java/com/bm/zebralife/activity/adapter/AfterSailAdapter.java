/*
 * Shows a collapsible question-and-answer list in which each AfterSailBean row shows its problem
 * text and, when its isShow flag is true, also the answer and an expanded icon. Tapping either the
 * row or its icon flips isShow on that bean and notifies the adapter. The expanded state therefore
 * lives in the data rather than in the views, and it survives row reuse. setData adopts the
 * caller's list itself.
 */
package com.bm.zebralife.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.corelibs.utils.ViewHolder;
import com.bm.zebralife.R;
import com.bm.zebralife.bean.AfterSailBean;

import java.util.ArrayList;
import java.util.List;

public class AfterSailAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<AfterSailBean> data = new ArrayList<AfterSailBean>();

	private Context context;

	public AfterSailAdapter(Context context) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {

		if (view == null) {
			view = mInflater.inflate(R.layout.item_after_sail, null);
		}
		TextView tv_problem_title = (TextView) ViewHolder.get(view, R.id.tv_problem_title);
		ImageView iv_problem_show = (ImageView) ViewHolder.get(view, R.id.iv_problem_show);
		TextView tv_sail_content = (TextView) ViewHolder.get(view, R.id.tv_sail_content);
		
		tv_problem_title.setText(data.get(position).problem);
		tv_sail_content.setText(data.get(position).answer);
		
		// Both the icon and the answer visibility are set on every bind, so a reused row never
		// keeps another item's expanded state.
		if (data.get(position).isShow) {
			iv_problem_show.setImageResource(R.drawable.img_sail_show);
			tv_sail_content.setVisibility(View.VISIBLE);
		} else {
			iv_problem_show.setImageResource(R.drawable.img_sail_no_show);
			tv_sail_content.setVisibility(View.GONE);
		}
		// Both listeners are replaced on each bind and capture this call's position, so a reused
		// row always toggles the item it currently shows.
		iv_problem_show.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(data.get(position).isShow){
					data.get(position).isShow = false;
				}else{
					data.get(position).isShow = true;
				}
				notifyDataSetChanged();
			}
		});
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(data.get(position).isShow){
					data.get(position).isShow = false;
				}else{
					data.get(position).isShow = true;
				}
				notifyDataSetChanged();
			}
		});
		return view;
	}

	public void setData(List<AfterSailBean> afterData) {
		// Keeps a reference to the given list, so changes the caller makes to it later appear
		// after the next notify.
		data = afterData;
		notifyDataSetChanged();
	}

}
