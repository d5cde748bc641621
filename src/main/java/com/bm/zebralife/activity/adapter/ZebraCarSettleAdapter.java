/*
 * Shows the products of a settlement as one flat list. setData takes a list of businesses and
 * appends every business's products onto a single products list, and each row renders one product
 * with image, name, price, spec label and count. Row positions index into products, not into
 * businesses, so getCount and getItem ignore the business grouping. The completion area of the
 * order-detail row layout is always hidden here.
 */
package com.bm.zebralife.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.corelibs.utils.Tools;
import com.bm.corelibs.utils.ViewHolder;
import com.bm.zebralife.R;
import com.bm.zebralife.bean.BusinessesBean;
import com.bm.zebralife.bean.ZebraShoppCarProductBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ZebraCarSettleAdapter extends BaseAdapter
{
	private Context context;
	private LayoutInflater mInflater;
	private List<BusinessesBean> businesses = new ArrayList<BusinessesBean>();
	/**
	 * Flattened product rows built by setData; this is the only list the adapter methods read.
	 */
	private List<ZebraShoppCarProductBean> products = new ArrayList<ZebraShoppCarProductBean>();

	public ZebraCarSettleAdapter(Context context)
	{
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getCount()
	{
		return products.size();
	}

	@Override
	public Object getItem(int position)
	{
		return products.get(position);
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
			convertView = mInflater.inflate(R.layout.item_in_order_detail_child, null);
		}
		LinearLayout ll_is_complete = ViewHolder.get(convertView, R.id.ll_is_complete);
		TextView tv_product_name = ViewHolder.get(convertView, R.id.tv_product_name);
		TextView tv_product_price = ViewHolder.get(convertView, R.id.tv_product_price);
		TextView tv_count_num = ViewHolder.get(convertView, R.id.tv_count_num);
		TextView tv_specificationsname_in_order = ViewHolder.get(convertView, R.id.tv_specificationsname_in_order);
		ImageView iv_product_show = ViewHolder.get(convertView, R.id.iv_product_show);

		// A recycled row may still hold or be loading another product's image, so the null branch
		// cancels any pending Picasso request for this view and clears its drawable.
		if (products.get(position).imageUrl != null)
		{
			Picasso.with(context).load(products.get(position).imageUrl).centerInside().resize(Tools.dip2px(context, 120), Tools.dip2px(context, 120))
					.into(iv_product_show);
		} else
		{
			Picasso.with(context).cancelRequest(iv_product_show);
			iv_product_show.setImageDrawable(null);
		}
		tv_product_name.setText(products.get(position).productName);
		// Concatenating with an empty string gives the price's default string form, with no money
		// formatting.
		tv_product_price.setText(products.get(position).currentPrice + "");
		tv_specificationsname_in_order.setText("规格： " + products.get(position).specificationsName);
		tv_count_num.setText("x" + products.get(position).count);
		ll_is_complete.setVisibility(View.GONE);
		return convertView;
	}

	public void setData(List<BusinessesBean> businesses)
	{
		this.businesses = businesses;
		// Products are appended in business order, then in product order within each business. The
		// existing contents of products are kept, so rows from earlier calls stay ahead of the new
		// ones.
		for (BusinessesBean businessesBean : businesses)
		{
			products.addAll(businessesBean.products);
		}
		notifyDataSetChanged();
	}
}
