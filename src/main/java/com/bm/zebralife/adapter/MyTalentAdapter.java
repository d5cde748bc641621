/*
 * Shows each talent tag with its name and the icon loaded from its lightSilverImg address through
 * GlideUtils, using the context field inherited from QuickAdapter. This adapter sets no click
 * handling on its rows.
 */
package com.bm.zebralife.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bm.zebralife.R;
import com.bm.zebralife.model.talent.TalentTagBean;
import com.bm.zebralife.utils.GlideUtils;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

public class MyTalentAdapter extends QuickAdapter<TalentTagBean> {
    public MyTalentAdapter(Context context, int resId) {
        super(context, resId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, TalentTagBean item, int position) {
        ImageView iv_icon = helper.getView().findViewById(R.id.iv_icon);
        GlideUtils.getInstance().loadListIcon(context, item.lightSilverImg, iv_icon);
        helper.setText(R.id.tv_talent_name, item.talentName);
    }
}
