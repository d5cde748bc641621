/*
 * Backs a list of activity entries by binding each ActivityCentreBean to a reused item row with
 * image, title, date range, address, price and a deadline-passed marker. Rows are inflated once
 * and then reused, and their child views are looked up through ViewHolder.get. New data arrives
 * through addData, which appends, or refreshData, which replaces the contents; both notify the
 * list view. The enrollment check compares each entry against a now timestamp taken when the
 * adapter was created.
 */
package com.bm.zebralife.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.corelibs.utils.Tools;
import com.bm.corelibs.utils.ViewHolder;
import com.bm.zebralife.R;
import com.bm.zebralife.bean.ActivityCentreBean;
import com.bm.zebralife.utils.MyFormatter;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ActivityCentreAdapter extends BaseAdapter {
	/**
	 * The adapter owns this list; addData and refreshData copy the elements in, so the caller's
	 * list object is never kept.
	 */
	private List<ActivityCentreBean> data = new ArrayList<ActivityCentreBean>();
	private LayoutInflater mInflater;

	public ActivityCentreAdapter(Context c) {
		mInflater = LayoutInflater.from(c);
		this.c = c;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public ActivityCentreBean getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	Context c;

	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = mInflater.inflate(R.layout.item_activity_centre, null);
		}
		ImageView iv_item_activity = (ImageView) ViewHolder.get(view, R.id.iv_item_activity);
		TextView tv_item_activity_titile = (TextView) ViewHolder.get(view, R.id.tv_item_activity_titile);
		TextView tv_item_activity_time = (TextView) ViewHolder.get(view, R.id.tv_item_activity_time);
		TextView tv_item_activity_loc = (TextView) ViewHolder.get(view, R.id.tv_item_activity_loc);
		TextView tv_item_activity_money = (TextView) ViewHolder.get(view, R.id.tv_item_activity_money);
		TextView tv_date_passed = (TextView) ViewHolder.get(view, R.id.tv_date_passed);

		// An image is loaded only when the URL is non-empty, and it is scaled to fit inside a 110
		// dp square converted to pixels.
		if (data.get(position).imageUrl != null && data.get(position).imageUrl.length() > 0) {
			Picasso.with(c).load(data.get(position).imageUrl).centerInside()
					.resize(Tools.dip2px(c, 110), Tools.dip2px(c, 110)).into(iv_item_activity);
		}
		tv_item_activity_titile.setText(data.get(position).activityName);

		// A one-day event shows a single date; otherwise the start and end dates are shown joined
		// by a hyphen, as in A-B.
		if (data.get(position).startDate.equals(data.get(position).endDate)) {
			tv_item_activity_time.setText(data.get(position).startDate + "");
		} else {
			tv_item_activity_time.setText(data.get(position).startDate + "-" + data.get(position).endDate);
		}
		// The enrollment end date is parsed in yyyy/MM/dd form. If parsing fails, the stack trace
		// is printed and endDate keeps its previous value, either from an earlier row or from when
		// the adapter was created.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
		try {
			this.endDate = sdf.parse(data.get(position).enrollEndDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// The parsed deadline is midnight of its day, so a deadline that falls on the day the
		// adapter was created already counts as passed once that midnight is behind now.
		if (endDate.before(now)) {
			tv_date_passed.setVisibility(View.VISIBLE);
		} else {
			tv_date_passed.setVisibility(View.GONE);
		}

		tv_item_activity_loc.setText(data.get(position).destinationActivityAddress);
		// A price of exactly 0 shows the free label; any other value is formatted by
		// MyFormatter.moneyFormat and shown after a yuan sign.
		if (data.get(position).price == 0) {
			tv_item_activity_money.setText("免费");
		} else {
			tv_item_activity_money.setText("￥" + MyFormatter.moneyFormat(data.get(position).price));
		}

		return view;
	}

	public void addData(List<ActivityCentreBean> data) {
		this.data.addAll(data);
		notifyDataSetChanged();
	}
	/**
	 * Scratch fields used by getView: endDate is overwritten for each row, while now is set once
	 * when the adapter is created.
	 */
	Date endDate = new Date();
	Date now	= new Date();
	/**
	 * Replaces every row with the elements of the given list and then notifies the list view.
	 */
	public void refreshData(List<ActivityCentreBean> data) {
		this.data.clear();
		this.data.addAll(data);
		notifyDataSetChanged();
	}

}
