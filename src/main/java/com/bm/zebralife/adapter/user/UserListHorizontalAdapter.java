/*
 * Fills a QuickAdapter list of users, each row showing a round avatar, a nickname and a follow
 * icon. A flag set by setTalentNumShow picks one of two info blocks: the talent-tag count, or an
 * experience bar. The bar's filled and empty parts are layout weights measured against a tier cap.
 * Follow taps and row taps go to UserOperation; the follow tap says whether to add or cancel,
 * based on isAttention.
 */
package com.bm.zebralife.adapter.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bm.zebralife.R;
import com.bm.zebralife.model.UserInfoListBean;
import com.bm.zebralife.utils.GlideUtils;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

public class UserListHorizontalAdapter extends QuickAdapter<UserInfoListBean> {

    private UserOperation mUserOperation;

    private Context mContext;

    /**
     * Read in convert, so set it before rows bind; false shows the experience bar.
     */
    private boolean isTalentNumShow;

    public void setTalentNumShow(boolean talentNumShow)
    {
        isTalentNumShow = talentNumShow;
    }

    public UserListHorizontalAdapter(Context context, int layoutId, UserOperation userOperation) {
        super(context,layoutId);
        this.mContext = context;
        this.mUserOperation = userOperation;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final UserInfoListBean item, final int position) {
        ImageView userImage = (ImageView) helper.getView().findViewById(R.id.iv_user_image);
        GlideUtils.getInstance().loadUserRoundImage(mContext,item.head,userImage);

        helper.setText(R.id.tv_user_name,item.nickname);

        if (isTalentNumShow)
        {
            // tags is shown as a number here, the talent count for the user.
            helper.setText(R.id.tv_talent_type_count,item.tags+"");
            helper.setVisible(R.id.ll_talent_num_layout,true);
            helper.setVisible(R.id.ll_experience_layout,false);
        }
        else
        {
            // These two views share one LinearLayout, and their weights split its width into the
            // filled and empty parts.
            View vHave = helper.getView().findViewById(R.id.v_experience_have);
            View vNo = helper.getView().findViewById(R.id.v_experience_no);

            // The cap is 1000 below 1000, 3000 below 3000, and 5000 otherwise. Experience 1500
            // shows "1500/3000" with weights 1500 and 1500, so the bar is half filled.
            if (item.experience<1000)
            {
                helper.setText(R.id.tv_experience,"经验 "+item.experience+"/1000");
                // A width of 0 with a weight lets the LinearLayout share space only by weight, in
                // proportion experience : (cap - experience).
                vHave.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, item.experience));
                vNo.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (1000-item.experience)));

            }
            else if (item.experience<3000)
            {
                helper.setText(R.id.tv_experience,"经验 "+item.experience+"/3000");
                vHave.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, item.experience));
                vNo.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (3000-item.experience)));

            }
            else
            {
                helper.setText(R.id.tv_experience,"经验 "+item.experience+"/5000");
                vHave.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, item.experience));
                vNo.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (5000-item.experience)));
            }

            helper.setVisible(R.id.ll_talent_num_layout,false);
            helper.setVisible(R.id.ll_experience_layout,true);
        }

        helper.setOnClickListener(R.id.iv_care, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isAttention 0 or 2 counts as not followed, so the tap asks to add (true); any
                // other value asks to cancel (false).
                if (item.isAttention==0 || item.isAttention==2)
                    mUserOperation.addAndCancelCare(item.id,true);
                else
                    mUserOperation.addAndCancelCare(item.id,false);
            }
        });
        helper.setOnClickListener(R.id.ll_root_view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the position; the receiver looks up the user in its own list.
                mUserOperation.onItemClicked(position);
            }
        });
        // Uses the same 0-or-2 test as the click handler, so the icon and the requested action
        // always agree.
        if (item.isAttention==0 || item.isAttention==2)
            helper.setImageResource(R.id.iv_care, R.mipmap.icon_no_care);
        else
            helper.setImageResource(R.id.iv_care, R.mipmap.icon_cared);
    }

    public interface UserOperation
    {
        /**
         * isAdd true means follow the user with this id, false means stop following.
         */
        void addAndCancelCare(int id, boolean isAdd);


        void onItemClicked(int position);
    }

}
