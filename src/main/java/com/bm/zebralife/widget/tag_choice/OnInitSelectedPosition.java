package com.bm.zebralife.widget.tag_choice;

/**
 * Implemented by tag adapters that give each tag its starting selection state.
 */
public interface OnInitSelectedPosition {

    /**
     * Starting state of the tag at the position: {@link FlowTagLayout#SELECT_STATE_SELECTED},
     * {@link FlowTagLayout#SELECT_STATE_NO_SELESTED} or {@link FlowTagLayout#SELECT_STATE_DISABLE}.
     */
    int isSelectedPosition(int position);
}
