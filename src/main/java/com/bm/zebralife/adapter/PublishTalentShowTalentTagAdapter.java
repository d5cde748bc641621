/*
 * Shows each TalentTagBean as a tag whose text is talentName and whose selected state mirrors
 * isChecked, so a change to a bean's flag appears only after its row is bound again.
 */
package com.bm.zebralife.adapter;

import android.content.Context;

import com.bm.zebralife.R;
import com.bm.zebralife.model.talent.TalentTagBean;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

public class PublishTalentShowTalentTagAdapter extends QuickAdapter<TalentTagBean> {

    private Context context;

    public PublishTalentShowTalentTagAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, TalentTagBean item, int position) {
        helper.setText(R.id.tv_tag, item.talentName);
        helper.setSelected(R.id.tv_tag, item.isChecked);
    }
}
