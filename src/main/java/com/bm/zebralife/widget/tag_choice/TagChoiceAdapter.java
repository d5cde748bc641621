/*
 * Supplies FlowTagLayout with one freshly inflated tag view per item of its own list. Each view
 * gets its text, enabled state, text color and background according to whether the item is a
 * String or one of three bean types. The list changes only through onlyAddAll and clearAndAddAll,
 * each ending in notifyDataSetChanged, which makes an attached FlowTagLayout rebuild all its
 * children.
 */
package com.bm.zebralife.widget.tag_choice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bm.zebralife.R;
import com.bm.zebralife.model.ProductSpecificationsBean;
import com.bm.zebralife.model.UserInterestLabelBean;
import com.bm.zebralife.model.userinfo.ProfessionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of FlowTagLayout.
 * 
 */

@SuppressLint("ViewHolder")
public class TagChoiceAdapter<T> extends BaseAdapter implements
		OnInitSelectedPosition {

	private final Context mContext;
	private final List<T> mDataList;

	public TagChoiceAdapter(Context context) {
		super();
		mContext = context;
		mDataList = new ArrayList<T>();
	}

	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public Object getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored and a new view is inflated on every call; with a null parent the
		// inflated view carries no layout params, which FlowTagLayout adds itself.
		View tagChoiceTagView = LayoutInflater.from(mContext).inflate(
				R.layout.tag_choise_tag_item, null);
		TextView tvTag = (TextView) tagChoiceTagView.findViewById(R.id.tv_tag);
		final T data = mDataList.get(position);
		if (data instanceof String) {
			tvTag.setText((String) data);
		}
		
		if (data instanceof UserInterestLabelBean) {
			final UserInterestLabelBean bean = (UserInterestLabelBean) data;
			tvTag.setText(bean.name);
			
			if (bean.checkStatus == FlowTagLayout.SELECT_STATE_DISABLE) { // 不可选
				tvTag.setEnabled(false);
				tvTag.setTextColor(mContext.getResources().getColor(R.color.text_gray));
			} else {
				tvTag.setEnabled(true);
				tvTag.setTextColor(mContext.getResources().getColor(R.color.text_black));
			}
			
			tvTag.setBackgroundResource(R.drawable.tag_choise_round_rectangle_bg);
		}
		
		if (data instanceof ProfessionBean) {
			final ProfessionBean bean = (ProfessionBean) data;
			tvTag.setText(bean.name);
			
			tvTag.setEnabled(true);
			// Only value 2 gets white; 1, 3 and any other value get gold, and the view stays
			// enabled even for 3.
			if (bean.checkStatus == FlowTagLayout.SELECT_STATE_NO_SELESTED) {
				tvTag.setTextColor(mContext.getResources().getColor(R.color.text_white));
			} else {
				tvTag.setTextColor(mContext.getResources().getColor(R.color.text_gold));
			}
			tvTag.setBackgroundResource(R.drawable.tag_choise_round_rectangle_bg_profession);
		}
		
		if (data instanceof ProductSpecificationsBean) {
			final ProductSpecificationsBean bean = (ProductSpecificationsBean) data;
			tvTag.setText(bean.spec);
			
			tvTag.setEnabled(true);
			// As with professions, only value 2 gets gray; every other value, including 3, gets
			// black, and the view stays enabled.
			if (bean.checkStatus == FlowTagLayout.SELECT_STATE_NO_SELESTED) {
				tvTag.setTextColor(mContext.getResources().getColor(R.color.text_gray));
			} else {
				tvTag.setTextColor(mContext.getResources().getColor(R.color.text_black));
			}
			tvTag.setBackgroundResource(R.drawable.tag_choise_specification_bg);
		}
		return tagChoiceTagView;
	}

	/**
	 * add all the data to the list
	 */
	public void onlyAddAll(List<T> datas) {
		// Appends rather than replaces; the notify call is what triggers FlowTagLayout's reload,
		// so without it the layout would keep showing the old children.
		mDataList.addAll(datas);
		notifyDataSetChanged();
	}

	/**
	 * clear the list,then add new data
	 */
	public void clearAndAddAll(List<T> data) {
		mDataList.clear();
		onlyAddAll(data);
	}

	/**
	 * even positions are selected, odd positions are not selected
	 */
	@Override
	public int isSelectedPosition(int pos) {
		// For example, pos 0 or 4 gives 1 and pos 3 gives 2; the result never depends on the data.
		if (pos % 2 == 0) {
			return FlowTagLayout.SELECT_STATE_SELECTED;
		} else {
			return FlowTagLayout.SELECT_STATE_NO_SELESTED;
		}
	}
}
