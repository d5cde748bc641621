package com.bm.zebralife.widget.tag_choice;

import android.view.View;

/**
 * Told when a tag of a {@link FlowTagLayout} is tapped.
 */
public interface OnTagClickListener {

    /**
     * @param parent   the layout holding the tag
     * @param view     the tapped tag view
     * @param position the tag's position in the layout's adapter
     */
    void onItemClick(FlowTagLayout parent, View view, int position);
}
