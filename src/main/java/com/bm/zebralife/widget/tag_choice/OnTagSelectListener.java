package com.bm.zebralife.widget.tag_choice;

/**
 * Told which tag of a {@link FlowTagLayout} of plain text tags was selected.
 */
public interface OnTagSelectListener {

    /**
     * @param parent   the layout holding the tag
     * @param position the selected tag's position in the layout's adapter
     */
    void onItemSelect(FlowTagLayout parent, int position);
}
