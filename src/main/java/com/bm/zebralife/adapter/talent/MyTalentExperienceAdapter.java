/*
 * Shows each of the user's talent tags with its experience, a progress bar and a level icon, and
 * reports taps on the upload button by row position. The experience value picks a tier capped at
 * 1000, 3000 or 5000. That tier sets the text, the bar split, and whether the dark, silver or gold
 * image is loaded.
 */
package com.bm.zebralife.adapter.talent;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bm.zebralife.R;
import com.bm.zebralife.model.talent.TalentTagBean;
import com.bm.zebralife.utils.GlideUtils;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

/**
 * 我的达人经验适配器
 */
public class MyTalentExperienceAdapter extends QuickAdapter<TalentTagBean> {

    public interface MyTalentExperienceOperation {
        /**
         * Receives the row position of the tapped item rather than a tag id.
         */
        public void onUploadAcqierementClick(int position);
    }

    private MyTalentExperienceOperation mMyTalentExperienceOperation;
    private Context context;

    public MyTalentExperienceAdapter(Context context, int layoutResId, MyTalentExperienceOperation myTalentExperienceOperation) {
        super(context, layoutResId);
        this.context = context;
        this.mMyTalentExperienceOperation = myTalentExperienceOperation;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final TalentTagBean item, final int position) {

        helper.setText(R.id.tv_talent_name, item.talentName);

        ImageView iv_talent_icon = (ImageView) helper.getView().findViewById(R.id.iv_talent_icon);

        View v_experience_have = helper.getView().findViewById(R.id.v_experience_have);
        View v_experience_no = helper.getView().findViewById(R.id.v_experience_no);

        // The filled and empty views split their LinearLayout by weight: the filled part gets the
        // experience and the empty part the rest up to the tier cap. For example, 2400 falls in
        // the 3000 tier and gives weights 2400 and 600, so the bar is 80% full.
        if (item.experience <= 1000) {
            helper.setText(R.id.tv_experiences, "达人经验：" + item.experience + "/1000");

            // A width of 0 together with a weight lets the parent divide the space by the weights
            // alone.
            v_experience_have.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, item.experience));
            v_experience_no.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1000 - item.experience));

            GlideUtils.getInstance().loadListIcon(context, item.darkImg, iv_talent_icon);
        } else if (item.experience <= 3000) {
            helper.setText(R.id.tv_experiences, "达人经验：" + item.experience + "/3000");

            v_experience_have.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, item.experience));
            v_experience_no.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 3000 - item.experience));

            GlideUtils.getInstance().loadListIcon(context, item.lightSilverImg, iv_talent_icon);
        } else if (item.experience <= 5000) {
            helper.setText(R.id.tv_experiences, "达人经验：" + item.experience + "/5000");

            v_experience_have.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, item.experience));
            v_experience_no.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 5000 - item.experience));

            GlideUtils.getInstance().loadListIcon(context, item.lightGoldImg, iv_talent_icon);
        }

        helper.setOnClickListener(R.id.tv_upload_acqierement, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured as final at bind time, so the callback gets the index this
                // row had when it was bound.
                mMyTalentExperienceOperation.onUploadAcqierementClick(position);
            }
        });
    }
}
