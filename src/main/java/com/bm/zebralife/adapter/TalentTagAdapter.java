/*
 * Shows each talent with its name and an icon chosen from the certification status and, once
 * certified, from the experience level; status 1 also shows an in-progress hint. Every icon loads
 * through GlideUtils with the same placeholder image.
 */
package com.bm.zebralife.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bm.zebralife.R;
import com.bm.zebralife.model.talent.TalentTagBean;
import com.bm.zebralife.utils.GlideUtils;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

/**
 * 怎么显示天赋 以及对于天赋认证过程中的各种状态的区分
 */
public class TalentTagAdapter extends QuickAdapter<TalentTagBean> {

    public TalentTagAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, TalentTagBean item, int position) {
        helper.setText(R.id.tv_talent_name, item.talentName);
        ImageView iv_icon = (ImageView) helper.getView().findViewById(R.id.iv_icon);
        // Status 0 and status 1 both show the dark image, only status 2 shows a lit one, and any
        // other value loads no icon.
        if (item.status == 0) {
            GlideUtils.getInstance().loadListIcon(context, item.darkImg, iv_icon, R.mipmap.talent_place_holder_img);
        } else if (item.status == 1) {
            GlideUtils.getInstance().loadListIcon(context, item.darkImg, iv_icon, R.mipmap.talent_place_holder_img);
        } else if (item.status == 2) {
            //根据天赋经验值区分等级显示图片
            if (item.experience < 1000) {
                GlideUtils.getInstance().loadListIcon(context, item.lightCopperImg, iv_icon, R.mipmap.talent_place_holder_img);
            } else if (item.experience < 3000) {
                GlideUtils.getInstance().loadListIcon(context, item.lightSilverImg, iv_icon, R.mipmap.talent_place_holder_img);
            } else {
                GlideUtils.getInstance().loadListIcon(context, item.lightGoldImg, iv_icon, R.mipmap.talent_place_holder_img);
            }
        }
        // This is set on every bind in both directions, so a recycled row never keeps the hint
        // from another talent.
        helper.setVisible(R.id.tv_in_identifying, item.status == 1);//申请过但是还没有得到评价的时候要提示用户正在申请中

    }
}
