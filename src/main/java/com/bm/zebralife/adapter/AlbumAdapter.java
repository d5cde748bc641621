/*
 * Fills each album grid cell from a UserInfoBeanAllImages item. An empty url shows the placeholder
 * image. A non-empty url hides the placeholder, loads the picture through GlideUtils and shows the
 * review badge when status is 0.
 */
package com.bm.zebralife.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bm.zebralife.R;
import com.bm.zebralife.model.userinfo.UserInfoBeanAllImages;
import com.bm.zebralife.utils.GlideUtils;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

public class AlbumAdapter extends QuickAdapter<UserInfoBeanAllImages> {

    public AlbumAdapter(Context context, int resId) {
        super(context, resId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, UserInfoBeanAllImages item, int position) {
        ImageView iv_pic = helper.getView().findViewById(R.id.iv_pic);
        ImageView iv_place_holder = helper.getView().findViewById(R.id.iv_place_holder);
        if (TextUtils.isEmpty(item.url)) {
            iv_place_holder.setVisibility(View.VISIBLE);
        }
        // Cleared first on every bind because row views are reused; only a non-empty url with
        // status 0 turns it back on.
        helper.setVisible(R.id.tv_auditing_sign, View.GONE);
        if (!TextUtils.isEmpty(item.url)) {
            // Must be hidden explicitly because a reused cell may still show the placeholder from
            // an item with an empty url.
            iv_place_holder.setVisibility(View.GONE);
            if (item.status == 0) {// 审核中的图片
                helper.setVisible(R.id.tv_auditing_sign, View.VISIBLE);
            } else {
                helper.setVisible(R.id.tv_auditing_sign, View.GONE);
            }
            GlideUtils.getInstance().loadListIcon(context, item.url, iv_pic);
        }

    }
}
