/*
 * Binds BusinessesBean entries to rows that show a rounded business image and the business name.
 * Before loading, each row's image view is sized by calling
 * SetViewShow.setViewHeightAccordingRatio with the screen width and 0.4. RefreshData adopts the
 * caller's list, addData appends to the current list and clear empties it; each of them notifies
 * the list view. The context must be an Activity, because getView casts it to read the display.
 */
package com.bm.zebralife.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bm.corelibs.utils.DisplayUtil;
import com.bm.corelibs.utils.Tools;
import com.bm.corelibs.utils.ViewHolder;
import com.bm.zebralife.R;
import com.bm.zebralife.bean.BusinessesBean;
import com.bm.zebralife.utils.SetViewShow;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CommercialListAdapter extends BaseAdapter {
	private List<BusinessesBean> data = new ArrayList<BusinessesBean>();
	private LayoutInflater mInflater;
	private Context c;
	
	public CommercialListAdapter(Context c) {
		mInflater = LayoutInflater.from(c);
		this.c = c;

	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public BusinessesBean getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = mInflater.inflate(R.layout.item_commercial_list, null);

		}
		RoundedImageView ivItem = (RoundedImageView) ViewHolder.get(view,
				R.id.iv_item_r);
		TextView tv_merchant_name = (TextView) ViewHolder.get(view, R.id.tv_merchant_name);
		
		// Casts the context to Activity to read the default display's width; a context that is not
		// an Activity throws ClassCastException here.
		SetViewShow.setViewHeightAccordingRatio(((Activity) c).getWindowManager().getDefaultDisplay().getWidth(), 0.4, ivItem);
		// When the URL is missing or empty, any pending Picasso load for this view is cancelled
		// and the drawable is cleared, so a reused row does not show the previous business's
		// picture.
		if (data.get(position).image != null && !data.get(position).image.equals("")) {

			Picasso.with(c).load(data.get(position).image).centerInside()
					.resize(Tools.dip2px(c, DisplayUtil.getScreenDispaly(c)[0] / 2), Tools.dip2px(c, 150)).into(ivItem);
		} else {
			Picasso.with(c).cancelRequest(ivItem);
			ivItem.setImageDrawable(null);
		}
		
		tv_merchant_name.setText(data.get(position).businessName);
		return view;
	}

	public void RefreshData(List<BusinessesBean> newData) {
		// Keeps the caller's list itself, so later addData and clear calls change that same list.
		this.data = newData;
		notifyDataSetChanged();
	}

	public void addData(List<BusinessesBean> newData) {
		this.data.addAll(newData);
		notifyDataSetChanged();
	}

	public void clear() {
		// Empties the list and notifies the list view.
		data.clear();
		notifyDataSetChanged();
	}
}
