/*
 * Runs a shopping-cart list in which each row has a selection checkbox, product details and
 * plus/minus buttons for quantity. Row clicks change the isCheck and count fields of the
 * ShoppingCarBean items directly. After a change to the selection, or to the quantity of a
 * selected item, the whole list is passed to the registered CarProductInfoChanged listener.
 * chooseAll and clearAll set every item's flag, and delete posts a removal event on EventBus
 * before dropping the row. SetCarProductInfoChanged must be called before any of these methods and
 * before any click, because the listener is called without a null check.
 */
package com.bm.zebralife.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.corelibs.utils.ToastMgr;
import com.bm.corelibs.utils.Tools;
import com.bm.corelibs.utils.ViewHolder;
import com.bm.zebralife.R;
import com.bm.zebralife.bean.ShoppingCarBean;
import com.bm.zebralife.bean.ShoppingCarPostBean;
import com.bm.zebralife.utils.MyFormatter;
import com.squareup.picasso.Picasso;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZebraGoShoppingCarAdapter extends BaseAdapter
{
	private LayoutInflater mInflater;
	private List<ShoppingCarBean> data = new ArrayList<ShoppingCarBean>();
	/**
	 * CheckBoxes collected from rows as they are bound. chooseAll and clearAll tick or untick
	 * these directly so visible rows change at once, and addData, refreshData and delete empty the
	 * pool.
	 */
	private List<CheckBox> checkboxPool = new ArrayList<CheckBox>();
	private Map<CheckBox, ShoppingCarBean> remberState = new HashMap<CheckBox, ShoppingCarBean>();
	private CarProductInfoChanged carProductInfoChanged;
	Context c;

	public ZebraGoShoppingCarAdapter(Context c)
	{
		this.mInflater = LayoutInflater.from(c);
		this.c = c;
	}

	@Override
	public int getCount()
	{
		return data.size();
	}

	@Override
	public ShoppingCarBean getItem(int position)
	{
		return data.get(position);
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
			convertView = mInflater.inflate(R.layout.item_zebra_buy_shopping_car, null);
		}

		final CheckBox chk_choose_shop = ViewHolder.get(convertView, R.id.chk_choose_shop);
		if (position != checkboxPool.size() - 1)
			checkboxPool.add(chk_choose_shop);
		LinearLayout ll_chk_choose_shop = ViewHolder.get(convertView, R.id.ll_chk_choose_shop);
		ImageView iv_product_show = ViewHolder.get(convertView, R.id.iv_product_show);
		LinearLayout ll_shopping_sub = ViewHolder.get(convertView, R.id.ll_shopping_sub);
		LinearLayout ll_shopping_plus = ViewHolder.get(convertView, R.id.ll_shopping_plus);
		TextView tv_product_name = ViewHolder.get(convertView, R.id.tv_product_name);
		TextView tv_product_price = ViewHolder.get(convertView, R.id.tv_product_price);
		final TextView tv_shopping_num = ViewHolder.get(convertView, R.id.tv_shopping_num);
		TextView tv_product_comment = ViewHolder.get(convertView, R.id.tv_product_comment);

		if (data.get(position).imageUrl != null)
		{
			Picasso.with(c).load(data.get(position).imageUrl).resize(Tools.dip2px(c, 120), Tools.dip2px(c, 120)).centerCrop().into(iv_product_show);
		} else
		{
			Picasso.with(c).cancelRequest(iv_product_show);
			iv_product_show.setImageDrawable(null);
		}
		tv_product_name.setText(data.get(position).productName);
		tv_product_price.setText(MyFormatter.moneyFormat(data.get(position).price));
		tv_shopping_num.setText(data.get(position).count + "");
		tv_product_comment.setText("好评率" + data.get(position).praiseRare + " " + data.get(position).buyCount + "件已售");
		// The checkbox is reset from the bean on every bind because a recycled row carries the
		// previous item's state.
		chk_choose_shop.setChecked(data.get(position).isCheck);

		remberState.put(chk_choose_shop, data.get(position));

		ll_chk_choose_shop.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

				// Toggles from the checkbox's current state and writes the result back to the
				// bean, so the choice survives view recycling.
				if (chk_choose_shop.isChecked())
				{
					chk_choose_shop.setChecked(false);
					data.get(position).isCheck = false;
				} else
				{
					chk_choose_shop.setChecked(true);
					data.get(position).isCheck = true;
				}
				carProductInfoChanged.infoChange(data);
			}
		});

		ll_shopping_plus.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				data.get(position).count++;
				tv_shopping_num.setText(data.get(position).count + "");
				// Quantity changes reach the listener only for selected items. An unselected
				// item's new count stays in the bean and is included the next time the list is
				// passed to the listener.
				if (data.get(position).isCheck)
				{
					carProductInfoChanged.infoChange(data);
				}
			}
		});

		ll_shopping_sub.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The count never drops below 1: at 1 the decrement is refused and a toast is
				// shown instead, so a count of 3 goes to 2, then 1, then shows the toast.
				if (data.get(position).count > 1)
				{
					data.get(position).count--;
					tv_shopping_num.setText(data.get(position).count + "");
					if (data.get(position).isCheck)
					{
						carProductInfoChanged.infoChange(data);
					}
				} else
					ToastMgr.show("数量不能少于1");


			}
		});

		return convertView;
	}

	public void addData(List<ShoppingCarBean> shoppingCarData)
	{
		data.addAll(shoppingCarData);
		checkboxPool.clear();
		notifyDataSetChanged();
	}

	public void refreshData(List<ShoppingCarBean> shoppingCarData)
	{
		data = shoppingCarData;
		checkboxPool.clear();
		notifyDataSetChanged();
	}

	public void chooseAll()
	{
		for (CheckBox checkBox : checkboxPool)
		{
			checkBox.setChecked(true);
		}
		// The flag is set on every item, including rows never bound to a view and therefore not in
		// checkboxPool.
		for (int i = 0; i < data.size(); i++)
		{

			data.get(i).isCheck = true;

		}
		carProductInfoChanged.infoChange(data);
	}

	public void clearAll()
	{
		for (CheckBox checkBox : checkboxPool)
		{
			checkBox.setChecked(false);
		}
		for (int i = 0; i < data.size(); i++)
		{

			data.get(i).isCheck = false;

		}
		carProductInfoChanged.infoChange(data);
	}

	public void delete(int position)
	{
		// Posted before removal so the event carries the deleted bean; position must be a valid
		// index.
		EventBus.getDefault().post(new ShoppingCarPostBean("shopping_delete", data.get(position)));

		data.remove(position);
		checkboxPool.clear();
		notifyDataSetChanged();

		carProductInfoChanged.infoChange(data);
	}

	public interface CarProductInfoChanged
	{
		public void infoChange(List<ShoppingCarBean> data);
	}

	public void SetCarProductInfoChanged(CarProductInfoChanged listener)
	{
		this.carProductInfoChanged = listener;
	}
}
