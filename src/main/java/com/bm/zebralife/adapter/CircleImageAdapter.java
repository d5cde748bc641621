/*
 * Shows image URLs, one per row, each loaded through GlideUtils.loadListIcon into the row's iv_pic
 * view; UserCircleAdapter builds one per post to fill that post's image grid.
 */
package com.bm.zebralife.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bm.zebralife.R;
import com.bm.zebralife.utils.GlideUtils;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

public class CircleImageAdapter extends QuickAdapter<String> {


    public CircleImageAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, String item, int position) {

        ImageView iv_pic = (ImageView) helper.getView().findViewById(R.id.iv_pic);
        GlideUtils.getInstance().loadListIcon(context,item,iv_pic);



    }



}
