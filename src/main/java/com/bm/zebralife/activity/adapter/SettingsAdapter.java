/*
 * Backs a settings list with a fixed set of seven entries built in the constructor. Each row shows
 * only the entry's text in item_settings_layout, reusing a recycled row view when the list passes
 * one in.
 */
package com.bm.zebralife.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bm.corelibs.utils.ViewHolder;
import com.bm.zebralife.R;
import com.bm.zebralife.bean.MineBean;

import java.util.ArrayList;
import java.util.List;

public class SettingsAdapter extends BaseAdapter
{
	private LayoutInflater mInflater;
	private Context context;
	/**
	 * Filled once in the constructor and never changed afterwards, so getCount always returns
	 * seven.
	 */
	private List<MineBean> data = new ArrayList<MineBean>();

	public SettingsAdapter(Context context)
	{
		this.mInflater = LayoutInflater.from(context);
		this.context = context;

		// Insertion order sets row order: position 0 is the first entry added here and position 6
		// the last.
		data.add(new MineBean("版本更新", R.drawable.img_my_order));
		data.add(new MineBean("意见反馈", R.drawable.img_mine_shoppingcar));
		data.add(new MineBean("关于我们", R.drawable.img_mine_coupon));
		data.add(new MineBean("软件分享", R.drawable.img_mine_collected));
		data.add(new MineBean("清除缓存", R.drawable.img_mine_after_sail));
		data.add(new MineBean("免责条款", R.drawable.img_mine_address));
		data.add(new MineBean("密码修改", R.drawable.img_mine_business));
	}

	@Override
	public int getCount()
	{
		return data.size();
	}

	@Override
	public Object getItem(int index)
	{
		return data.get(index);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Inflates only when no recycled view is given; otherwise the old row is reused and only
		// its text is overwritten.
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.item_settings_layout, null);
		}

		TextView tv_item_text = ViewHolder.get(convertView, R.id.tv_item_text);

		tv_item_text.setText(data.get(position).text);
		return convertView;
	}
}
