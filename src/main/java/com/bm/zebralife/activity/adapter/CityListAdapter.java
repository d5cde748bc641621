/*
 * Lists cities grouped by the uppercased first character of each City's first field. A letter
 * header appears on the first row of each group, and a divider appears between rows of the same
 * group. Groups are found by comparing each item with the one before it, so items that share a
 * letter must be adjacent. alphaIndex maps each letter to the position where its group starts; the
 * constructor builds it, setList rebuilds it, and getAlphaIndex exposes it.
 */
package com.bm.zebralife.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bm.zebralife.R;
import com.bm.zebralife.bean.City;

import java.util.HashMap;
import java.util.List;

@SuppressLint("InflateParams")
public class CityListAdapter extends BaseAdapter {

	/**
	 * Only one row layout is used, so getViewTypeCount returns 1.
	 */
	private final int VIEW_TYPE = 1;
	private LayoutInflater inflater;
	private HashMap<String, Integer> alphaIndex;
	private List<City> list;
	/**
	 * Scratch values shared by the constructor and getView; getView overwrites them for each row
	 * it binds.
	 */
	private String current;// 当前
	private String next;// 下一个
	private String prevous;// 上一个

	public CityListAdapter(Context context, List<City> list) {
		inflater = LayoutInflater.from(context);

		this.list = list;

		// 索引
		alphaIndex = new HashMap<String, Integer>();
		// Example: first fields beijing, baoding and chengdu give B at 0 and C at 2. If a letter
		// appears again after another group, put overwrites its entry with the later start.
		for (int i = 0; i < list.size(); i++) {
			if (i == 0) {
				alphaIndex.put(getFirstLetter(list.get(i).first), i);
				continue;
			}
			// 当前条目的首字母
			current = getFirstLetter(list.get(i).first);
			// 前一个条目的首字母
			prevous = getFirstLetter(list.get(i - 1).first);
			if (!current.equals(prevous)) {
				// 一个新的分组
				alphaIndex.put(current, i);
			}
		}
	}

	public List<City> getList() {
		return list;
	}

	/**
	 * alphaIndex is rebuilt here, so after setList it describes the new list.
	 */
	public void setList(List<City> list) {
		this.list = list;
		alphaIndex.clear();
		for (int i = 0; i < list.size(); i++) {
			String letter = getFirstLetter(list.get(i).first);
			if (i == 0 || !letter.equals(getFirstLetter(list.get(i - 1).first))) {
				alphaIndex.put(letter, i);
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Child views are looked up once per inflated row and then cached in the row's tag.
		ViewHolder vHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_select_city, null);
			vHolder = new ViewHolder();
			vHolder.alphaTextView = (TextView) convertView
					.findViewById(R.id.alpha);
			vHolder.nameTextView = (TextView) convertView.findViewById(R.id.name);
			vHolder.divider = convertView.findViewById(R.id.divider);
			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}

		vHolder.nameTextView.setText(list.get(position).name);

		// next is read only when a following row exists.
		if (position < getCount() - 1) {
			next = getFirstLetter(list.get(position + 1).first);
		}

		if (position == 0) {
			current = getFirstLetter(list.get(position).first);
			vHolder.alphaTextView.setText(current);
			vHolder.alphaTextView.setVisibility(View.VISIBLE);
		} else {
			// 当前条目的首字母
			current = getFirstLetter(list.get(position).first);
			// 前一个条目的首字母
			prevous = getFirstLetter(list.get(position - 1).first);
			if (!current.equals(prevous)) {
				vHolder.alphaTextView.setText(current);
				vHolder.alphaTextView.setVisibility(View.VISIBLE);
			} else {
				vHolder.alphaTextView.setVisibility(View.GONE);
			}
		}
		// The divider shows only when the next row has the same letter; for example, with letters
		// B, B, C, row 0 shows a divider and row 1 does not.
		if (!current.equals(next)) {
			vHolder.divider.setVisibility(View.GONE);
		} else {
			vHolder.divider.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE;
	}

	private class ViewHolder {
		private TextView alphaTextView;
		private TextView nameTextView;
		private View divider;
	}

	@SuppressLint("DefaultLocale")
	private String getFirstLetter(String name) {
		// Leading spaces are trimmed before the first character is taken, so an empty or all-space
		// value makes substring throw. Characters without case, such as Chinese ones, come back
		// unchanged.
		char s1 = name.trim().substring(0, 1).charAt(0);
		return String.valueOf(s1).toUpperCase();
	}

	public HashMap<String, Integer> getAlphaIndex() {
		return alphaIndex != null ? alphaIndex : null;
	}
}
