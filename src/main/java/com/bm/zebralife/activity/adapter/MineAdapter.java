/*
 * Supplies a fixed menu of eight rows to a list view, each row being a label and an icon resource.
 * The list is filled once in the constructor and never changes afterwards, so getCount always
 * returns eight.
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
import com.bm.zebralife.bean.MineBean;

import java.util.ArrayList;
import java.util.List;

public class MineAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	/**
	 * Row order follows the order of the adds in the constructor, so position 0 is the first entry
	 * added and position 7 is the last.
	 */
	private List<MineBean> data = new ArrayList<MineBean>();

	private Context context;

	public MineAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		this.context = context;

		data.add(new MineBean("我的订单", R.drawable.img_my_order));
		data.add(new MineBean("购物车", R.drawable.img_mine_shoppingcar));
		data.add(new MineBean("我的体验券", R.drawable.img_mine_coupon));
		data.add(new MineBean("我的收藏", R.drawable.img_mine_collected));
		data.add(new MineBean("售后服务", R.drawable.img_mine_after_sail));
		data.add(new MineBean("地址管理", R.drawable.img_mine_address));
		data.add(new MineBean("商户合作", R.drawable.img_mine_business));
		data.add(new MineBean("二维码", R.drawable.img_mine_er));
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled row is rebound in full, because both the icon and the text are set on every
		// call, so nothing from the previous position survives.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_mine_layout, null);
		}

		ImageView iv_item_icon = ViewHolder.get(convertView, R.id.iv_item_icon);
		iv_item_icon.setImageResource(data.get(position).ResID);

		TextView tv_item_text = ViewHolder.get(convertView, R.id.tv_item_text);
		tv_item_text.setText(data.get(position).text);

		return convertView;
	}

}
