/*
 * Holds recent search keywords for a list, with the newest placed first by insertInFirst. Each row
 * has a clear button that removes its keyword. Before removing it, the button posts
 * "Forum_search_clear" with that keyword on EventBus, so a subscriber can drop it from storage as
 * well.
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
import com.bm.zebralife.bean.EventBusBean;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ForumSearchCacheAdapter extends BaseAdapter {
	
	LayoutInflater mInflater;
	List<String> cache ;
	Context c;
	
	public ForumSearchCacheAdapter(Context c){
		this.cache = new ArrayList<String>();
		this.c = c;
		mInflater = LayoutInflater.from(c);
	}

	@Override
	public int getCount() {
		return cache.size();
	}

	@Override
	public String getItem(int position) {
		return cache.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_forum_search, null);
		}
		TextView tv_cache_text = ViewHolder.get(convertView, R.id.tv_cache_text);
		tv_cache_text.setText(cache.get(position));
		ImageView iv_search_clear = ViewHolder.get(convertView, R.id.iv_search_clear);
		iv_search_clear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The event is posted before remove because cache.get(position) needs the keyword
				// to still be in the list.
				EventBus.getDefault().post(new EventBusBean("Forum_search_clear",cache.get(position)));
				cache.remove(position);
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

	public void insertInFirst(String keyword) {
		// Index 0 puts the newest keyword at the top. Duplicates are not checked.
		cache.add(0, keyword);
		notifyDataSetChanged();
	}

	public void addData(List<String> adapterList) {
		cache.addAll(adapterList);
		notifyDataSetChanged();
	}

	/**
	 * Unlike the per-row clear, this posts no event.
	 */
	public void clear() {
		cache.clear();
		notifyDataSetChanged();
	}

}
