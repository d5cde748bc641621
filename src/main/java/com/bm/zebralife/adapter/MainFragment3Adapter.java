/*
 * Shows each interest as a row. The text comes from name, and the picture comes from the hobbyImg
 * address, loaded into iv_interest_pic through GlideUtils with the context kept at construction.
 * This adapter sets no click handling on its rows.
 */
package com.bm.zebralife.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bm.zebralife.R;
import com.bm.zebralife.model.UserInterestLabelBean;
import com.bm.zebralife.utils.GlideUtils;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

public class MainFragment3Adapter extends QuickAdapter<UserInterestLabelBean> {
    private Context context;

    public MainFragment3Adapter(Context context, int resId) {
        super(context, resId);
        this.context = context;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, UserInterestLabelBean item, int position) {
        ImageView iv_interest_pic = helper.getView().findViewById(R.id.iv_interest_pic);
        helper.setText(R.id.tv_interest_name, item.name);
        GlideUtils.getInstance().loadListIcon(context, item.hobbyImg, iv_interest_pic);
    }
}
