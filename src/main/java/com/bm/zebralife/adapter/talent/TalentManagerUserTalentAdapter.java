/*
 * Binds one talent tag row on the screen that adds talents to a user. It shows the talent name and
 * either an already-identified label or an identify button, and hands button clicks to the
 * TalentManagerOperation given to the constructor.
 */
package com.bm.zebralife.adapter.talent;

import android.content.Context;
import android.view.View;

import com.bm.zebralife.R;
import com.bm.zebralife.model.talent.TalentTagBean;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

/**
 * Describe: 为神友添加才艺adapter
 */

public class TalentManagerUserTalentAdapter extends QuickAdapter<TalentTagBean> {
    private TalentManagerOperation mTalentManagerOperation;

    public TalentManagerUserTalentAdapter(Context context, int layoutResId, TalentManagerOperation operation) {
        super(context, layoutResId);
        this.mTalentManagerOperation = operation;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final TalentTagBean item, int position) {
        helper.setText(R.id.tv_talent_name, item.talentName);

        // Status 2 shows only the identified label; any other status shows only the button. GONE
        // removes the hidden view from the layout entirely.
        if (item.status==2) {
            helper.setVisible(R.id.tv_already_identify, View.VISIBLE);
            helper.setVisible(R.id.tv_identify_for_her, View.GONE);
        } else {
            helper.setVisible(R.id.tv_already_identify, View.GONE);
            helper.setVisible(R.id.tv_identify_for_her, View.VISIBLE);
        }
        // The listener is attached in both cases, but while the button is GONE it cannot be
        // clicked.
        helper.setOnClickListener(R.id.tv_identify_for_her, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTalentManagerOperation.onOpenTalentForUser(item.id, item.talentName);
            }
        });
    }

    public interface TalentManagerOperation {
        void onOpenTalentForUser(int talentTagId, String name);
    }
}
