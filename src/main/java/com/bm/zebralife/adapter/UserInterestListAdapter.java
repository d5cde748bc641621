/*
 * Lists interest categories, each row with a name and a flow layout of that category's tags filled
 * by a new TagChoiceAdapter. A tag tap is passed to the OnTagClicked given at construction as the
 * category row and the tag index within it.
 */
package com.bm.zebralife.adapter;

import android.content.Context;
import android.view.View;

import com.bm.zebralife.R;
import com.bm.zebralife.model.UserInterestTypeBean;
import com.bm.zebralife.widget.tag_choice.FlowTagLayout;
import com.bm.zebralife.widget.tag_choice.OnTagClickListener;
import com.bm.zebralife.widget.tag_choice.TagChoiceAdapter;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

public class UserInterestListAdapter extends QuickAdapter<UserInterestTypeBean> {

    private OnTagClicked mOnTagClicked;
    private Context mContext;

    public UserInterestListAdapter(Context context, int layoutResId, OnTagClicked onTagClicked) {
        super(context, layoutResId);
        mContext = context;
        mOnTagClicked = onTagClicked;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, UserInterestTypeBean item, final int outPosition) {


        helper.setText(R.id.tv_hobby_type_name, item.name);
        //流式标签布局
        TagChoiceAdapter tagChoiceAdapter = new TagChoiceAdapter(mContext);
        FlowTagLayout ftl_hobbies = (FlowTagLayout) helper.getView().findViewById(R.id.ft_hobbies);
        ftl_hobbies.setAdapter(tagChoiceAdapter);
        ftl_hobbies.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // outPosition indexes the outer list and position indexes the tag within
                // hobbyTags; mOnTagClicked is called without a null check.
                mOnTagClicked.onTagClicked(outPosition, position);
            }
        });
        // The tags are added only after the adapter is attached to the layout and the click
        // listener is set.
        tagChoiceAdapter.onlyAddAll(item.hobbyTags);
    }

    public interface OnTagClicked {
        void onTagClicked(int outPosition, int position);
    }
}
