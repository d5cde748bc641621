/*
 * Renders one footprint row per FootPrintBean: the business image is loaded through GlideUtils,
 * and the business name and creation time are set as plain text.
 */
package com.bm.zebralife.adapter.footprint;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bm.zebralife.R;
import com.bm.zebralife.model.footprint.FootPrintBean;
import com.bm.zebralife.utils.GlideUtils;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

/**
 * 描述: 我的足迹
 */
public class MyFootPrintAdapter extends QuickAdapter<FootPrintBean> {
    /**
     * These fields are filled only by the generated ViewBinder; convert never reads them and works
     * on each row's helper instead.
     */
    @Bind(R.id.iv_shop_image)
    ImageView ivShopImage;
    @Bind(R.id.tv_shop_name)
    TextView tvShopName;
    @Bind(R.id.tv_time)
    TextView tvTime;

    int layoutId = R.layout.usercenter_activity_my_foot_print_item;

    public MyFootPrintAdapter(Context context, int layoutId) {
        super(context, layoutId);

    }

    @Override
    protected void convert(BaseAdapterHelper helper, FootPrintBean item, int position) {
        // The image view is fetched from the row being converted, so each recycled row loads its
        // own business image.
        ImageView iv = (ImageView)helper.getView().findViewById(R.id.iv_shop_image);
        GlideUtils.getInstance().loadListIcon(context,item.businessImg,iv);

        helper.setText(R.id.tv_shop_name, item.businessName);
        helper.setText(R.id.tv_time, item.createTime);
    }
}
