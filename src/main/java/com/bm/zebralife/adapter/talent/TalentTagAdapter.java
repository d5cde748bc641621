/*
 * Shows each talent tag's name and marks the tag view selected when isAttention is 1, so followed
 * tags can be styled apart from the rest.
 */
package com.bm.zebralife.adapter.talent;

import android.content.Context;

import com.bm.zebralife.R;
import com.bm.zebralife.model.talent.TalentTagBean;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

/**
 * Describe: 才艺标签adapter
 */

public class TalentTagAdapter extends QuickAdapter<TalentTagBean> {
    private Context context;

    public TalentTagAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, TalentTagBean item, int position) {
        helper.setText(R.id.tv_tag, item.name);
        // Both branches set the selected state explicitly, so a reused view never keeps the flag
        // from a previous tag.
        if(item.isAttention==1)
            helper.setSelected(R.id.tv_tag, true);
        else
            helper.setSelected(R.id.tv_tag, false);
    }

}
