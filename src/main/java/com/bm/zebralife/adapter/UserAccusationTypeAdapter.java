/*
 * Lists accusation types as rows, each with a label and a check box that reflects isSelected. A
 * tap anywhere on the row layout reports the row position to the OnItemClick passed in.
 */
package com.bm.zebralife.adapter;

import android.content.Context;
import android.view.View;

import com.bm.zebralife.R;
import com.bm.zebralife.model.AccusationTypeBean;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

public class UserAccusationTypeAdapter extends QuickAdapter<AccusationTypeBean> {

    private Context mContext;
    private OnItemClick mOnItemClick;

    public UserAccusationTypeAdapter(Context context, int layoutResId, OnItemClick mOnItemClick) {
        super(context, layoutResId);
        mContext = context;
        this.mOnItemClick = mOnItemClick;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, AccusationTypeBean item, final int outPositon) {
        helper.setText(R.id.tv_accusation_type, item.accusationTypeString);
        // This adapter never writes isSelected, so the owner of the callback has to change the
        // bean and refresh the list for the check box to follow.
        helper.setChecked(R.id.cb_checked, item.isSelected);
        helper.setOnClickListener(R.id.ll_accusation_item_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // outPositon is the position captured at bind time, and mOnItemClick is called
                // without a null check.
                mOnItemClick.onItemClick(outPositon);
            }
        });
    }

    public interface OnItemClick {
        void onItemClick(int position);
    }
}
