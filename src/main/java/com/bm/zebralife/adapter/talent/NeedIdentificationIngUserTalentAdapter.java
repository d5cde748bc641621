/*
 * Lists other users' talent tags that are waiting to be vouched for, with portrait, nickname and
 * tag name. Through TalentIdentifyOperation the current user can vouch for a tag or open a
 * member's profile. Each row shows either a vouch button or a notice text. Which one shows depends
 * on the tag's status and on whether this user has already vouched.
 */
package com.bm.zebralife.adapter.talent;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bm.zebralife.R;
import com.bm.zebralife.model.talent.SearchedNeedIdentificationUserTalentBean;
import com.bm.zebralife.utils.GlideUtils;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

/**
 * 需要认证用户达人标签适配器
 */
public class NeedIdentificationIngUserTalentAdapter extends QuickAdapter<SearchedNeedIdentificationUserTalentBean>{

    /**
     * onTalentIdentifyOperation gets the tag id and the member id; onUserPortraitClick gets the
     * member id and the nickname.
     */
    public interface TalentIdentifyOperation{
        public void onTalentIdentifyOperation(int labelId, int membreId);
        public void onUserPortraitClick(int userId, String name);
    }

    private Context context;
    private TalentIdentifyOperation mTalentIdentifyOperation;

    public NeedIdentificationIngUserTalentAdapter(Context context, int layoutResId, TalentIdentifyOperation talentIdentifyOperation) {
        super(context, layoutResId);
        this.context = context;
        this.mTalentIdentifyOperation = talentIdentifyOperation;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final SearchedNeedIdentificationUserTalentBean item, int position) {

        ImageView iv_user_image = (ImageView) helper.getView().findViewById(R.id.iv_user_image);
        GlideUtils.getInstance().loadUserRoundImage(context, item.head, iv_user_image);

        helper.setText(R.id.tv_user_name, item.nickname);
        helper.setText(R.id.tv_talent_name, item.name);

        // Status 1 means the tag is already confirmed, and it outranks the user's own vouch flag.
        // The vouch button shows only when the status is not 1 and isAttest is not 1.
        if (item.memberTagsStatus == 1){//达人标签已认证成功
            helper.setText(R.id.tv_already_identify, "该达人标签已认证成功");
            // Each branch sets both views, so a recycled row never shows the button and the notice
            // together.
            helper.setVisible(R.id.tv_already_identify, View.VISIBLE);
            helper.setVisible(R.id.tv_identify_for_her, View.GONE);
        }else{
            if(item.isAttest == 1){//已经为他认证过，显示已认证提示
                helper.setText(R.id.tv_already_identify, "您以为他认证该达人标签，无需再次认证");
                helper.setVisible(R.id.tv_already_identify, View.VISIBLE);
                helper.setVisible(R.id.tv_identify_for_her, View.GONE);
            }else{
                helper.setVisible(R.id.tv_identify_for_her, View.VISIBLE);
                helper.setVisible(R.id.tv_already_identify, View.GONE);
            }
        }

        // The vouch listener is attached even when the button is gone; a view that is gone takes
        // no taps, so it fires only in rows where it is visible.
        helper.setOnClickListener(R.id.tv_identify_for_her, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTalentIdentifyOperation.onTalentIdentifyOperation(item.tagsId, item.membreId);
            }
        });

        helper.setOnClickListener(R.id.iv_user_image, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTalentIdentifyOperation.onUserPortraitClick(item.membreId, item.nickname);
            }
        });
    }
}
