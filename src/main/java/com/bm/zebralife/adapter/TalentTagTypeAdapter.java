/*
 * Shows talent categories as rows, each holding a non-scrolling grid of that category's tags drawn
 * by a fresh TalentTagAdapter. A tap on a tag is reported to the OnTagClick given at construction
 * as the pair of category row and tag index.
 */
package com.bm.zebralife.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.bm.zebralife.R;
import com.bm.zebralife.model.talent.TalentTagTypeBean;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;
import com.corelibs.views.NoScrollingGridView;

public class TalentTagTypeAdapter extends QuickAdapter<TalentTagTypeBean> {

    private OnTagClick mOnTagClick;

    public TalentTagTypeAdapter(Context context, int layoutResId, OnTagClick mOnTagClick) {
        super(context, layoutResId);
        this.mOnTagClick = mOnTagClick;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, TalentTagTypeBean item, final int outPosition) {

        helper.setVisible(R.id.v_first_place_holder,outPosition == 0);//第一行 居中 需要一个view 去占位

        // With a single category, both this placeholder and the first one show, because position 0
        // is then also the last row.
        helper.setVisible(R.id.v_last_place_holder,outPosition == getCount() -1);//最后一行 也需要一个占位的view

        NoScrollingGridView nsgv_talent_tags = (NoScrollingGridView) helper.getView().findViewById(R.id.nsgv_talent_tags);
        // A new inner adapter is built on every bind, so the grid never keeps tags from the row it
        // showed before.
        final TalentTagAdapter adapter = new TalentTagAdapter(context,R.layout.talent_activity_no_identify_talent_list_item2);

        nsgv_talent_tags.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // outPosition picks the category in the outer list and position picks the tag
                // inside that category's item.tags; mOnTagClick is called without a null check.
                mOnTagClick.onTagClicked(outPosition,position);
            }
        });

        nsgv_talent_tags.setAdapter(adapter);
        adapter.addAll(item.tags);
        helper.setText(R.id.tv_talent_type,item.name);
    }

    public interface OnTagClick{
        void onTagClicked(int outPosition,int position);
    }

}
