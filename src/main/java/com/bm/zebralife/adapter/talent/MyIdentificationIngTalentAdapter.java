/*
 * Shows each talent tag the user is applying for: its icon, how many friends have vouched for it,
 * and up to four of those friends' round portraits. Every bind first hides all four portrait slots
 * and three spacers, then reveals as many as the helper count calls for. Cancel and invite taps go
 * to OnApplyingTagOperation with the tag's id and name.
 */
package com.bm.zebralife.adapter.talent;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bm.zebralife.R;
import com.bm.zebralife.model.talent.TalentTagBean;
import com.bm.zebralife.utils.GlideUtils;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

/**
 * 我认证中的达人标签适配器
 */
public class MyIdentificationIngTalentAdapter extends QuickAdapter<TalentTagBean> {

    /**
     * Implemented by the owning screen; both cancelIdentification and invitationOtherFriend
     * receive the tag id and talent name of the tapped row.
     */
    public interface OnApplyingTagOperation {
        public void cancelIdentification(int id, String talentName);

        public void invitationOtherFriend(int id, String talentName);
    }

    private OnApplyingTagOperation mOnApplyingTagOperation;

    public MyIdentificationIngTalentAdapter(Context context, int layoutResId, OnApplyingTagOperation onApplyingTagOperation) {
        super(context, layoutResId);
        this.mOnApplyingTagOperation = onApplyingTagOperation;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final TalentTagBean item, int position) {

        helper.setText(R.id.tv_talent_name, item.talentName);

        ImageView iv_icon = (ImageView) helper.getView().findViewById(R.id.iv_icon);
        // The dark image variant is used as the icon for tags still under application.
        GlideUtils.getInstance().load(context, item.darkImg, iv_icon);

        ImageView iv_uer_image_1 = (ImageView) helper.getView().findViewById(R.id.iv_uer_image_1);
        ImageView iv_uer_image_2 = (ImageView) helper.getView().findViewById(R.id.iv_uer_image_2);
        ImageView iv_uer_image_3 = (ImageView) helper.getView().findViewById(R.id.iv_uer_image_3);
        ImageView iv_uer_image_4 = (ImageView) helper.getView().findViewById(R.id.iv_uer_image_4);

        // Every slot is hidden first because rows are recycled; without this, a row with fewer
        // helpers would keep portraits left by an earlier item.
        helper.setVisible(R.id.iv_uer_image_1, false);
        helper.setVisible(R.id.iv_uer_image_2, false);
        helper.setVisible(R.id.iv_uer_image_3, false);
        helper.setVisible(R.id.iv_uer_image_4, false);

        // Spacers sit between portraits, so n visible portraits show n-1 spacers. For example,
        // three helpers show images 1 to 3 and spacers 1 and 2.
        helper.setVisible(R.id.v_place_holder_1, false);
        helper.setVisible(R.id.v_place_holder_2, false);
        helper.setVisible(R.id.v_place_holder_3, false);

        // A null list and an empty list both count as no helpers and leave every slot hidden.
        if (item.helpMember == null || item.helpMember.size() == 0) {
            helper.setText(R.id.tv_help_me_user_num, "还没有人为我认证");
        } else {
            // The count text uses the full list size, while the switch only handles sizes 1 to 4.
            // With five or more helpers the text shows the real number and every portrait slot
            // stays hidden.
            helper.setText(R.id.tv_help_me_user_num, "已有" + item.helpMember.size() + "位好友帮我认证");
            switch (item.helpMember.size()) {
                case 1:
                    helper.setVisible(R.id.iv_uer_image_1, true);
                    GlideUtils.getInstance().loadUserRoundImage(context, item.helpMember.get(0).head, iv_uer_image_1);
                    break;
                case 2:
                    helper.setVisible(R.id.iv_uer_image_1, true);
                    helper.setVisible(R.id.iv_uer_image_2, true);
                    helper.setVisible(R.id.v_place_holder_1, true);
                    GlideUtils.getInstance().loadUserRoundImage(context, item.helpMember.get(0).head, iv_uer_image_1);
                    GlideUtils.getInstance().loadUserRoundImage(context, item.helpMember.get(1).head, iv_uer_image_2);
                    break;
                case 3:
                    helper.setVisible(R.id.iv_uer_image_1, true);
                    helper.setVisible(R.id.iv_uer_image_2, true);
                    helper.setVisible(R.id.iv_uer_image_3, true);
                    helper.setVisible(R.id.v_place_holder_1, true);
                    helper.setVisible(R.id.v_place_holder_2, true);
                    GlideUtils.getInstance().loadUserRoundImage(context, item.helpMember.get(0).head, iv_uer_image_1);
                    GlideUtils.getInstance().loadUserRoundImage(context, item.helpMember.get(1).head, iv_uer_image_2);
                    GlideUtils.getInstance().loadUserRoundImage(context, item.helpMember.get(2).head, iv_uer_image_3);
                    break;
                case 4:
                    helper.setVisible(R.id.iv_uer_image_1, true);
                    helper.setVisible(R.id.iv_uer_image_2, true);
                    helper.setVisible(R.id.iv_uer_image_3, true);
                    helper.setVisible(R.id.iv_uer_image_4, true);
                    helper.setVisible(R.id.v_place_holder_1, true);
                    helper.setVisible(R.id.v_place_holder_2, true);
                    helper.setVisible(R.id.v_place_holder_3, true);
                    GlideUtils.getInstance().loadUserRoundImage(context, item.helpMember.get(0).head, iv_uer_image_1);
                    GlideUtils.getInstance().loadUserRoundImage(context, item.helpMember.get(1).head, iv_uer_image_2);
                    GlideUtils.getInstance().loadUserRoundImage(context, item.helpMember.get(2).head, iv_uer_image_3);
                    GlideUtils.getInstance().loadUserRoundImage(context, item.helpMember.get(3).head, iv_uer_image_4);
                    break;
            }
        }

        // Both listeners are replaced on every bind, so each tap reports the item the row
        // currently shows.
        helper.setOnClickListener(R.id.tv_cancel_identify, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnApplyingTagOperation.cancelIdentification(item.id, item.talentName);
            }
        });

        helper.setOnClickListener(R.id.tv_invatate_people_identify, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnApplyingTagOperation.invitationOtherFriend(item.id, item.talentName);
            }
        });


    }

}
