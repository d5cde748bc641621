/*
 * Shows a pageable list of coupons whose status label depends on the selected tab. refreshData
 * replaces the list, addData appends a page, clear empties it, and setCurrentSelected switches the
 * tab and rebinds every visible row. Each row shows the image, the name, the price (zero is shown
 * as the free label), the serial number and a status label chosen from the tab. Its details button
 * opens the coupon details screen with the coupon id.
 */
package com.bm.zebralife.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.bm.corelibs.utils.ViewHolder;
import com.bm.zebralife.R;
import com.bm.zebralife.bean.MyCouponBean;
import com.bm.zebralife.main.coupon.CouponDetailsAcitivity;
import com.bm.zebralife.utils.MyFormatter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MyCouponAdapter extends BaseAdapter {

	private Context context;
	private List<MyCouponBean> data = new ArrayList<MyCouponBean>();
	private LayoutInflater mInflater;
	/**
	 * getView reads this to pick the status text. With 1 it uses each coupon's own status, with 2
	 * it always shows used, with 3 it always shows expired, and any other value leaves the label
	 * as it was.
	 */
	private int currentPosition = 1;// 当前选择界面

	public MyCouponAdapter(Context context) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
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
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_my_coupon_layout, null);
		}
		RoundedImageView iv_my_conpon = ViewHolder.get(convertView, R.id.iv_my_conpon);
		TextView tv_conpon_title = ViewHolder.get(convertView, R.id.tv_conpon_title);
		TextView tv_conpon_money = ViewHolder.get(convertView, R.id.tv_conpon_money);
		Button btn_details = ViewHolder.get(convertView, R.id.btn_details);
		TextView tv_coupon_num = ViewHolder.get(convertView, R.id.tv_coupon_num);
		TextView tv_coupon_status = ViewHolder.get(convertView, R.id.tv_coupon_status);

		// With a null URL no load is started, so a recycled row keeps the previous coupon's image.
		if (data.get(position).imageUrl != null) {
			Picasso.with(context).load(data.get(position).imageUrl).into(iv_my_conpon);
		}

		tv_conpon_title.setText(data.get(position).couponName);
		if (data.get(position).price == 0) {
			tv_conpon_money.setText("免费");
		} else {
			tv_conpon_money.setText(MyFormatter.moneyFormat(data.get(position).price));
		}
		tv_coupon_num.setText("兑换序列号：" + data.get(position).serialNumber);

		switch (currentPosition) {
		case 1:
			// In tab 1 only status 0 reads as unused, and every other status value reads as used.
			if (data.get(position).status == 0) {
				tv_coupon_status.setText("未使用");
			} else {
				tv_coupon_status.setText("已使用");
			}
			break;
		case 2:
			tv_coupon_status.setText("已使用");
			break;
		case 3:
			tv_coupon_status.setText("已过期");
			break;
		default:
			break;
		}

		// A new listener is set on each bind so that the captured position matches the row now
		// shown, and the coupon id is read from data when the button is clicked.
		btn_details.setOnClickListener(new OnClickListener() {// 点击查看优惠券
					@Override
					public void onClick(View v) {
						Intent it = new Intent(context, CouponDetailsAcitivity.class);
						it.putExtra("couponId", data.get(position).couponId);
						context.startActivity(it);
					}
				});

		return convertView;
	}

	public void refreshData(List<MyCouponBean> myCouponData) {
		data.clear();
		data.addAll(myCouponData);

		notifyDataSetChanged();
	}

	public void addData(List<MyCouponBean> myCouponData) {
		data.addAll(myCouponData);

		notifyDataSetChanged();
	}

	public void setCurrentSelected(int selected) {
		this.currentPosition = selected;

		notifyDataSetChanged();
	}

	public void clear() {
		data.clear();
		notifyDataSetChanged();
	}
}
