/*
 * Fills square grid cells for users: a rounded avatar, a talent badge, the nickname, the age and a
 * sex icon. It has no click handling and no extra state beyond the inherited context.
 */
package com.bm.zebralife.adapter.user;

import android.content.Context;
import android.widget.ImageView;

import com.bm.zebralife.R;
import com.bm.zebralife.model.UserInfoListBean;
import com.bm.zebralife.utils.GlideUtils;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;
import com.corelibs.views.roundedimageview.RoundedImageView;

public class UserListSquareAdapter extends QuickAdapter<UserInfoListBean> {

    public UserListSquareAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, UserInfoListBean item, int position) {
        RoundedImageView userImage = (RoundedImageView) helper.getView().findViewById(R.id.riv_user);
        // Rounds all four corners by 12 before loadListIcon draws the avatar.
        userImage.setCornerRadius(12,12,12,12);
        GlideUtils.getInstance().loadListIcon(context,item.head, userImage);

        // The badge shows for any nonzero tags value, and 0 hides it.
        helper.setVisible(R.id.iv_talent_icon,(item.tags!=0));
        helper.setText(R.id.tv_user_name,""+item.nickname);
        helper.setText(R.id.tv_age,""+item.age);
        ImageView sexImage = (ImageView) helper.getView().findViewById(R.id.iv_sex_icon);

        // Only sex 0 gets the male icon; every other value gets the female icon.
        if (item.sex==0)
            sexImage.setImageResource(R.mipmap.icon_man);
        else
            sexImage.setImageResource(R.mipmap.icon_woman);

    }

}
