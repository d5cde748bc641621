/*
 * Stand-in for the old helper library's ViewHolder (com.bm.corelibs): finds a row's child views
 * once and keeps them in the row's tag.
 */
package com.bm.corelibs.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * The child views of a list row, found once per row.
 */
public class ViewHolder {

    private ViewHolder() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        SparseArray<View> holder = (SparseArray<View>) view.getTag();
        if (holder == null) {
            holder = new SparseArray<>();
            view.setTag(holder);
        }
        View child = holder.get(id);
        if (child == null) {
            child = view.findViewById(id);
            holder.put(id, child);
        }
        return (T) child;
    }
}
