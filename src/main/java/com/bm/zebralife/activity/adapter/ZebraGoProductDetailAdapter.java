/*
 * Shows product reviews, one row each with the reviewer name, date, text and a round avatar loaded
 * by Picasso. setData appends a page of reviews to the adapter's own list, while refreshData
 * replaces that list's contents. Both copy the elements in, so the caller's list is never held.
 */
package com.bm.zebralife.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bm.corelibs.utils.Tools;
import com.bm.corelibs.utils.ViewHolder;
import com.bm.corelibs.views.CircleImageView;
import com.bm.zebralife.R;
import com.bm.zebralife.bean.ProductComentbean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ZebraGoProductDetailAdapter extends BaseAdapter
{
	private List<ProductComentbean> data = new ArrayList<ProductComentbean>();
	private LayoutInflater mInflater;
	private Context context;

	public ZebraGoProductDetailAdapter(Context c)
	{
		this.context = c;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount()
	{
		return data.size();
	}

	@Override
	public ProductComentbean getItem(int position)
	{
		return data.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.item_product_details_comment, null);
		}

		CircleImageView civ_photo = ViewHolder.get(convertView, R.id.civ_photo);
		TextView tv_comment_name = ViewHolder.get(convertView, R.id.tv_comment_name);
		TextView tv_comment_time = ViewHolder.get(convertView, R.id.tv_comment_time);
		TextView tv_comment_content = ViewHolder.get(convertView, R.id.tv_comment_content);

		tv_comment_name.setText(data.get(position).nickNmae);
		tv_comment_time.setText(data.get(position).createDate);
		tv_comment_content.setText(data.get(position).content);

		// A null avatar cancels any pending load for this image view and clears it, so a recycled
		// row does not show the previous reviewer's picture.
		if (data.get(position).avatar != null)
		{
			Picasso.with(context).load(data.get(position).avatar).centerInside().resize(Tools.dip2px(context, 80), Tools.dip2px(context, 80)).into(civ_photo);
		} else
		{
			Picasso.with(context).cancelRequest(civ_photo);
			civ_photo.setImageDrawable(null);
		}

		return convertView;
	}

	public void setData(List<ProductComentbean> data)
	{
		// Appends after the existing rows; for example, two calls with ten reviews each give
		// twenty rows.
		this.data.addAll(data);
		notifyDataSetChanged();
	}

	public void refreshData(List<ProductComentbean> productEvaluates)
	{
		// Clearing and then copying keeps the same list instance, so the adapter never shares the
		// caller's list.
		data.clear();
		data.addAll(productEvaluates);
		notifyDataSetChanged();
		

	}
}
