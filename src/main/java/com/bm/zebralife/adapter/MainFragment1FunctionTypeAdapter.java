/*
 * Binds the home page's function entries, each an icon resource and a name. The tapped row's
 * position goes to the OnItemClickListener supplied at construction.
 */
package com.bm.zebralife.adapter;

import android.content.Context;
import android.view.View;

import com.bm.zebralife.R;
import com.bm.zebralife.model.MainFragment1FunctionTypeBean;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

/**
 * 主页1的功能item
 */

public class MainFragment1FunctionTypeAdapter extends QuickAdapter<MainFragment1FunctionTypeBean> {
    private OnItemClickListener mOnItemClickListener;

    public MainFragment1FunctionTypeAdapter(Context context, int resId, OnItemClickListener onItemClickListener) {
        super(context, resId);
        this.context = context;
        mOnItemClickListener = onItemClickListener;
    }

    private Context context;

    @Override
    protected void convert(BaseAdapterHelper helper, MainFragment1FunctionTypeBean item, final int position) {
        helper.setImageResource(R.id.iv_type_image, item.iconRes);
        helper.setText(R.id.tv_type_name, item.name);
        helper.setOnClickListener(R.id.ll_function_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the row is bound, so the listener gets the list index,
                // where the first entry is 0, and not a value taken from the bean, whatever the
                // interface's parameter is called.
                mOnItemClickListener.onItemClicked(position);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClicked(int id);
    }
}
