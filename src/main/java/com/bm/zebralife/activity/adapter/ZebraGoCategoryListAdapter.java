/*
 * Lists the products of a category, one row each with image, name, current price, struck-through
 * original price, and a line combining rating and units sold. refreshData replaces the list,
 * addData extends it and clear empties it, and each calls notifyDataSetChanged so the view
 * redraws. After refreshData the adapter holds the caller's list itself, so addData and clear then
 * change that same list.
 */
package com.bm.zebralife.activity.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.corelibs.utils.Tools;
import com.bm.corelibs.utils.ViewHolder;
import com.bm.zebralife.R;
import com.bm.zebralife.bean.ShoppingCarBean;
import com.bm.zebralife.utils.MyFormatter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ZebraGoCategoryListAdapter extends BaseAdapter
{

	private LayoutInflater mInflater;
	private Context context;
	private List<ShoppingCarBean> data = new ArrayList<ShoppingCarBean>();

	public ZebraGoCategoryListAdapter(Context context)
	{
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount()
	{
		return data.size();
	}

	@Override
	public ShoppingCarBean getItem(int index)
	{
		return data.get(index);
	}

	@Override
	public long getItemId(int position)
	{

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.item_zebrago_category_list, null);
		}

		ImageView iv_product_show = ViewHolder.get(convertView, R.id.iv_product_show);

		// With no image URL the view is cleared and any pending load for it is cancelled, so a
		// recycled row does not keep showing another product's picture.
		if (data.get(position).imageUrl != null)
		{
			Picasso.with(context).load(data.get(position).imageUrl).centerInside().resize(Tools.dip2px(context, 120), Tools.dip2px(context, 120)).into(iv_product_show);
		} else
		{
			Picasso.with(context).cancelRequest(iv_product_show);
			iv_product_show.setImageDrawable(null);
		}

		TextView tv_product_name = ViewHolder.get(convertView, R.id.tv_product_name);
		TextView tv_product_price = ViewHolder.get(convertView, R.id.tv_product_price);
		TextView tv_product_comment = ViewHolder.get(convertView, R.id.tv_product_comment);
		TextView tv_product_original_price_in_adapter = ViewHolder.get(convertView, R.id.tv_product_original_price_in_adapter);

		tv_product_name.setText(data.get(position).productName);
		tv_product_price.setText("￥ "+MyFormatter.moneyFormat(data.get(position).currentPrice));
		tv_product_original_price_in_adapter.setText("￥ "+MyFormatter.moneyFormat(data.get(position).originalPrice));
		// setFlags replaces the paint's flags with strike-through plus anti-aliasing, so the
		// original price is drawn crossed out.
		tv_product_original_price_in_adapter.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG
				| Paint.ANTI_ALIAS_FLAG);
		// praiseRare must not be null here. Only the exact string "0.00%" is shown as 100%; any
		// other value, such as "97.50%", is shown as given, followed by the units sold.
		if (data.get(position).praiseRare.equals("0.00%"))
		{
			tv_product_comment.setText("好评率: " + "100%" + "   "+ data.get(position).buyCount + "件已售");

		} else
		{
			tv_product_comment.setText("好评率: " + data.get(position).praiseRare + "   " + data.get(position).buyCount + "件已售");

		}

		return convertView;
	}

	public void refreshData(List<ShoppingCarBean> list)
	{
		// Keeps a reference to list rather than a copy.
		this.data = list;
		notifyDataSetChanged();
	}

	public void addData(List<ShoppingCarBean> list)
	{
		data.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * Removes all items and notifies the list view.
	 */
	public void clear()
	{
		data.clear();
		notifyDataSetChanged();
	}
}
