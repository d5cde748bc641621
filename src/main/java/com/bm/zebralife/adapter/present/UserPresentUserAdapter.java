/*
 * Lists members offering presents, showing portrait, age, nickname, a sex icon and a claim button
 * whose colour and label follow the item's status. Taps on the button reach the owner through
 * UserPresentUserAdapterInterface, but only for status 0. Rows in other states only show their
 * label.
 */
package com.bm.zebralife.adapter.present;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bm.zebralife.R;
import com.bm.zebralife.model.UserInfoListBean;
import com.bm.zebralife.utils.GlideUtils;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

/**
 * 赠送礼物人适配器
 */
public class UserPresentUserAdapter extends QuickAdapter<UserInfoListBean> {

    private Context context;
    public UserPresentUserAdapterInterface mUserPresentUserAdapterInterface;

    public UserPresentUserAdapter(Context context, int layoutResId, UserPresentUserAdapterInterface userPresentUserAdapterInterface) {
        super(context, layoutResId);
        this.context = context;
        this.mUserPresentUserAdapterInterface = userPresentUserAdapterInterface;
    }

    /**
     * Implemented by the owning screen; onGetPresentClick gets the item's id when a row with
     * status 0 is tapped.
     */
    public interface UserPresentUserAdapterInterface {
        public void onGetPresentClick(int id);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final UserInfoListBean item, int position) {

        ImageView ivPortrait = (ImageView) helper.getView().findViewById(R.id.iv_user_portrait);
        GlideUtils.getInstance().loadUserRoundImage(context, item.head, ivPortrait);
        // Appending an empty string turns the int age into text, so the String form of setText is
        // used.
        helper.setText(R.id.tv_user_age_txt, item.age + "");
        helper.setText(R.id.tv_user_name, item.nickname);
        // Sex 0 picks the male icon; every other value shows the female icon.
        if (item.sex == 0) {//男
            helper.setImageResource(R.id.iv_sex_icon, R.mipmap.icon_man);
        } else {
            helper.setImageResource(R.id.iv_sex_icon, R.mipmap.icon_woman);
        }

        // Status 0 gets the gold "claim" button, 1 shows as awaiting confirmation and 2 as already
        // claimed, and states 1 and 2 share the dark background.
        switch (item.status) {
            case 0:
                helper.setBackgroundRes(R.id.tv_get_gift, R.drawable.bg_round_3dp_corner_gold);
                helper.setText(R.id.tv_get_gift, "领取礼物");
                break;
            case 1:
                helper.setBackgroundRes(R.id.tv_get_gift, R.drawable.bg_round_3dp_corner_dark);
                helper.setText(R.id.tv_get_gift, "待确认");
                break;
            case 2:
                helper.setBackgroundRes(R.id.tv_get_gift, R.drawable.bg_round_3dp_corner_dark);
                helper.setText(R.id.tv_get_gift, "已领取");
                break;
        }

        helper.setOnClickListener(R.id.tv_get_gift, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is attached for every status, so this check is what stops pending
                // or claimed rows from calling back.
                if (item.status == 0) {//没有领取点击领取
                    mUserPresentUserAdapterInterface.onGetPresentClick(item.id);
                }
            }
        });
    }
}
