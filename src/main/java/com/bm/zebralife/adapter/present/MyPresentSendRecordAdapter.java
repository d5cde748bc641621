/*
 * Fills each row of the present history with the other member's nickname, portrait, action text
 * and time. Taps on the portrait go back through OnUserPortraitClick. The record's type picks the
 * wording and the sign icon. The listener is given at construction and called on each tap.
 */
package com.bm.zebralife.adapter.present;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bm.zebralife.R;
import com.bm.zebralife.model.present.MyPresentSendRecordBean;
import com.bm.zebralife.utils.GlideUtils;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

/**
 * 我的礼物发送记录适配器
 */
public class MyPresentSendRecordAdapter extends QuickAdapter<MyPresentSendRecordBean> {

    /**
     * Implemented by the screen that owns the list; it receives the tapped member's id and
     * nickname.
     */
    public interface OnUserPortraitClick{
        public void onUserPortraitClick(int id, String name);
    }

    private Context context;
    private OnUserPortraitClick mOnUserPortraitClick;

    public MyPresentSendRecordAdapter(Context context, int layoutResId, OnUserPortraitClick onUserPortraitClick) {
        super(context, layoutResId);
        this.context = context;
        this.mOnUserPortraitClick = onUserPortraitClick;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final MyPresentSendRecordBean item, int position) {

        helper.setText(R.id.tv_user_name, item.nickname);
        // Type 0 means another member took this user's present. Any other value gets the wording
        // and icon of the else branch, where this user took the other member's present.
        if (item.type == 0) {//被别人领取
            helper.setText(R.id.tv_user_actions, "领取了你的" + item.giftName);
            helper.setImageResource(R.id.iv_send_sign, R.mipmap.usercenter_gift_activity_my_present_list_item_peoples_send);
        } else {//领取别人礼物
            helper.setText(R.id.tv_user_actions, "你领取了TA的" + item.giftName);
            helper.setImageResource(R.id.iv_send_sign, R.mipmap.usercenter_gift_activity_my_present_list_item_peoples_get);
        }
        helper.setText(R.id.tv_time, item.receiveTime);

        ImageView iv = (ImageView) helper.getView().findViewById(R.id.iv_portrait);
        GlideUtils.getInstance().loadUserRoundImage(context, item.head, iv);
        // A new listener is set on every bind, so a recycled row reports the item it now shows
        // rather than the one it showed before.
        helper.setOnClickListener(R.id.iv_portrait, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnUserPortraitClick.onUserPortraitClick(item.memberId, item.nickname);
            }
        });
    }
}
