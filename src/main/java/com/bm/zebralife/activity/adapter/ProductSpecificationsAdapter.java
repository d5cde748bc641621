/*
 * Shows specification choices as selectable labels. The label at currentSelected gets the main
 * color and a selected background, and the others get dark text and a plain background. The caller
 * picks a row through setSelected, which stores the index and redraws.
 */
package com.bm.zebralife.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bm.corelibs.utils.ViewHolder;
import com.bm.zebralife.R;
import com.bm.zebralife.bean.Specifications;

import java.util.ArrayList;
import java.util.List;

public class ProductSpecificationsAdapter extends BaseAdapter {

	private List<Specifications> data = new ArrayList<Specifications>();
	private Context context;
	/**
	 * -1 means nothing is selected, since no position equals it.
	 */
	private int currentSelected = -1;

	public ProductSpecificationsAdapter(Context context, List<Specifications> data) {
		// A null list is ignored and the empty default kept, so getCount returns 0.
		if (data != null)
			this.data = data;
		this.context = context;
	}

	public List<Specifications> getData() {
		return data;
	}

	/**
	 * Swaps the list without notifying; a later setSelected or notifyDataSetChanged is needed
	 * before the view shows it.
	 */
	public void setData(List<Specifications> data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Specifications getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_hot_city, null);
		}
		Specifications city = data.get(position);
		TextView name = ViewHolder.get(convertView, R.id.tv_hot_city);
		name.setText(city.spec);
		// Both branches set color and background because a recycled view may carry the selected
		// look from another row.
		if (currentSelected == position) {
			name.setTextColor(context.getResources().getColor(R.color.main));
			name.setBackgroundResource(R.drawable.item_hot_city_bg);
		} else {
			name.setTextColor(context.getResources().getColor(R.color.dark));
			name.setBackgroundResource(R.drawable.item_hot_city_noselected_bg);
		}
		return convertView;
	}
	
	public void setSelected(int position){
		currentSelected = position;
		notifyDataSetChanged();
	}

	/**
	 * Like setData but redraws at once; the selection index is kept, so it now marks the same
	 * position in the new list.
	 */
	public void setRefreData(List<Specifications> data){
		this.data = data;
		notifyDataSetChanged();
	}
}
