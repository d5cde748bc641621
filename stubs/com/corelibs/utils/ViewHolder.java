/*
 * Stand-in for the new-generation helper library's ViewHolder (com.corelibs, not served
 * anywhere): cached child-view lookups for list rows.
 */
package com.corelibs.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * Finds a child of a list row, caching the lookups in the row's tag.
 */
public class ViewHolder {

    private ViewHolder() {
    }

    /**
     * The child with this id, or null.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View row, int id) {
        Object tag = row.getTag();
        SparseArray<View> views;
        if (tag instanceof SparseArray) {
            views = (SparseArray<View>) tag;
        } else {
            views = new SparseArray<>();
            row.setTag(views);
        }
        View child = views.get(id);
        if (child == null) {
            child = row.findViewById(id);
            views.put(id, child);
        }
        return (T) child;
    }
}
