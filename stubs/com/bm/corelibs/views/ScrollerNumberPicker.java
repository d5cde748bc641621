/*
 * Stand-in for the old helper library's ScrollerNumberPicker (com.bm.corelibs): a one-column
 * picker of strings; here a list in which a tap selects a row.
 */
package com.bm.corelibs.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Shows its strings; the selected one is reported to the listener.
 */
public class ScrollerNumberPicker extends ListView {

    private ArrayList<String> mData = new ArrayList<>();
    private int mSelected;
    private OnSelectListener mListener;

    /**
     * Told while and after a row is selected.
     */
    public interface OnSelectListener {
        void endSelect(int id, String text);

        void selecting(int id, String text);
    }

    public ScrollerNumberPicker(Context context) {
        this(context, null);
    }

    public ScrollerNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setDefault(position);
                if (mListener != null) {
                    mListener.selecting(position, getSelectedText());
                    mListener.endSelect(position, getSelectedText());
                }
            }
        });
    }

    public void setData(ArrayList<String> data) {
        mData = data == null ? new ArrayList<String>() : data;
        mSelected = 0;
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, mData));
        if (!mData.isEmpty()) setItemChecked(0, true);
    }

    public ArrayList<String> getData() {
        return mData;
    }

    public void setDefault(int index) {
        if (index < 0 || index >= mData.size()) return;
        mSelected = index;
        setItemChecked(index, true);
    }

    public int getSelected() {
        return mSelected;
    }

    public String getSelectedText() {
        return mSelected < mData.size() ? mData.get(mSelected) : "";
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mListener = listener;
    }
}
