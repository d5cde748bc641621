/*
 * Shows product category names in a list where one row, at mSelectedIndex, is highlighted with a
 * drawable background and white text, while the others are black on transparent. addData replaces
 * the rows with clones of the given beans, and setSelectItemIndex moves the highlight and redraws.
 */
package com.bm.zebralife.activity.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bm.corelibs.utils.ViewHolder;
import com.bm.zebralife.R;
import com.bm.zebralife.bean.ZebraMenuDataBean;

import java.util.ArrayList;
import java.util.List;

public class ZebraMenuAdapter extends BaseAdapter
{
	/**
	 * Starts at 0, so the first row is highlighted until another index is chosen.
	 */
	private int mSelectedIndex = 0;
	private Context context;
	private Resources mResources;
	private List<ZebraMenuDataBean> data = new ArrayList<ZebraMenuDataBean>();

	public ZebraMenuAdapter(Context context)
	{
		this.context = context;
		this.mResources = context.getResources();
	}

	@Override
	public int getCount()
	{
		return data.size();
	}

	@Override
	public ZebraMenuDataBean getItem(int position)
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
		Log.i("testuser", "1");
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.popuwindow_forum_publish_item, null);
		}
		TextView name = ViewHolder.get(convertView, R.id.name);

		// Both branches set the text colour and the background, so a recycled row that was
		// highlighted is reset.
		if (mSelectedIndex == position)
		{
			name.setBackgroundResource(R.drawable.shape_publish_zebra_text_bg);
			name.setTextColor(context.getResources().getColor(R.color.white));
		} else
		{
			name.setTextColor(context.getResources().getColor(R.color.black));
			name.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
		}

		name.setText(data.get(position).productTypeName);
		return convertView;
	}

	public void setSelectItemIndex(int selectIndex)
	{
		mSelectedIndex = selectIndex;
		notifyDataSetChanged();
	}

	public void addData(List<ZebraMenuDataBean> data)
	{
		List<ZebraMenuDataBean> tem = new ArrayList<ZebraMenuDataBean>();
		for (ZebraMenuDataBean zebraMenuDataBean : data)
		{
			try
			{
				// Items are cloned, so later edits to the caller's beans do not show here. A bean
				// whose clone fails is left out, which shifts every later position down by one.
				tem.add(zebraMenuDataBean.clone());
			} catch (CloneNotSupportedException e)
			{
				e.printStackTrace();
			}
		}
		this.data = tem;
		notifyDataSetChanged();
	}

	public void clearIndex()
	{
		// Does not call notifyDataSetChanged, so the highlight moves to row 0 only on the next
		// redraw.
		this.mSelectedIndex = 0;
	}

	public void clear()
	{
		data.clear();
		notifyDataSetChanged();
	}
}
