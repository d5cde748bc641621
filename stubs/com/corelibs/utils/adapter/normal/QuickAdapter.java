/*
 * Stand-in for the new-generation helper library's QuickAdapter (com.corelibs, not served
 * anywhere): a list adapter over a list of items and one row layout.
 */
package com.corelibs.utils.adapter.normal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.corelibs.utils.adapter.BaseAdapterHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A BaseAdapter whose rows are inflated from one layout and filled by
 * {@link #convert(BaseAdapterHelper, Object, int)}. Changing the items through this class
 * refreshes the list.
 *
 * @param <T> the item type
 */
public abstract class QuickAdapter<T> extends BaseAdapter {

    protected final Context context;

    protected final int layoutResId;

    protected final List<T> data = new ArrayList<>();

    /**
     * @param context the context rows are inflated with
     * @param layoutResId the row layout
     */
    public QuickAdapter(Context context, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
    }

    /**
     * Fills one row.
     */
    protected abstract void convert(BaseAdapterHelper helper, T item, int position);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseAdapterHelper helper;
        if (convertView == null || !(convertView.getTag(layoutResId) instanceof BaseAdapterHelper)) {
            convertView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
            helper = new BaseAdapterHelper(convertView);
            convertView.setTag(layoutResId, helper);
        } else {
            helper = (BaseAdapterHelper) convertView.getTag(layoutResId);
        }
        convert(helper, getItem(position), position);
        return convertView;
    }

    /**
     * The items (the live list).
     */
    public List<T> getData() {
        return data;
    }

    /**
     * Appends an item.
     */
    public void add(T item) {
        data.add(item);
        notifyDataSetChanged();
    }

    /**
     * Appends items; null adds nothing.
     */
    public void addAll(List<T> items) {
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces every item; null leaves the list empty.
     */
    public void replaceAll(List<T> items) {
        data.clear();
        addAll(items);
    }

    /**
     * Removes the item at this position.
     */
    public void remove(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Removes every item.
     */
    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }
}
