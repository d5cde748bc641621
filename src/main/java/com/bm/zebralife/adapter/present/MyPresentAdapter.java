/*
 * Binds each owned present to a row: the present image is loaded through GlideUtils into the row's
 * image view, and the name is shown followed by " x " and the remaining count.
 */
package com.bm.zebralife.adapter.present;

import android.content.Context;
import android.widget.ImageView;

import com.bm.zebralife.R;
import com.bm.zebralife.model.present.MyPresentBean;
import com.bm.zebralife.utils.GlideUtils;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

/**
 * 我的礼物适配器
 */
public class MyPresentAdapter extends QuickAdapter<MyPresentBean> {

    private Context context;

    public MyPresentAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, MyPresentBean item, int position) {

        ImageView iv = (ImageView) helper.getView().findViewById(R.id.iv_present_img);
        // The context kept from the constructor is passed to the image loader on every bind.
        GlideUtils.getInstance().load(context, item.img, iv);

        helper.setText(R.id.tv_present_name, item.name + " x " + item.surplusNum);

    }
}
