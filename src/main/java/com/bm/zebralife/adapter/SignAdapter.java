/*
 * Draws one sign-in reward cell per SignStatusBean, with score and day texts plus an image and
 * score color that switch on whether that step has been signed.
 */
package com.bm.zebralife.adapter;

import android.content.Context;

import com.bm.zebralife.R;
import com.bm.zebralife.model.SignStatusBean;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

public class SignAdapter extends QuickAdapter<SignStatusBean> {

    public SignAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, SignStatusBean item, int position) {
        // Both values get a "+ " prefix, so a signScore of 5 reads "+ 5" and a signDay of 3 reads
        // "+ 3天".
        helper.setText(R.id.tv_score, "+ " + item.signScore);
        helper.setText(R.id.tv_sign_day, "+ " + item.signDay + "天");
        if (item.isSigned) {
            helper.setImageResource(R.id.iv_sign_status_image, item.hintImageResSigned);
            // context here is the field inherited from QuickAdapter, because this class declares
            // none; gold marks a signed step and black an unsigned one.
            helper.setTextColor(R.id.tv_score, context.getResources().getColor(R.color.text_gold));
        } else {
            helper.setImageResource(R.id.iv_sign_status_image, item.hintImageResNoSign);
            helper.setTextColor(R.id.tv_score, context.getResources().getColor(R.color.text_black));
        }
    }
}
