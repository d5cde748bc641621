/*
 * Shows interest labels as tags and marks a tag selected when its checkStatus is 1.
 */
package com.bm.zebralife.adapter;

import android.content.Context;

import com.bm.zebralife.R;
import com.bm.zebralife.model.UserInterestLabelBean;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

public class UserInterestAdapter extends QuickAdapter<UserInterestLabelBean> {

    private Context context;
    public UserInterestAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, UserInterestLabelBean item, int position) {
        helper.setText(R.id.tv_tag, item.name);
        // Only exactly 1 counts as chosen; 0 or any other value clears the selected state, so a
        // reused view never keeps a previous selection.
        if (item.checkStatus == 1) {//选中状态
            helper.setSelected(R.id.tv_tag, true);
        } else {
            helper.setSelected(R.id.tv_tag, false);
        }
    }
}
