/*
 * Stand-in for the new-generation helper library's RecyclerAdapter (com.corelibs, not served
 * anywhere): the RecyclerView counterpart of QuickAdapter.
 */
package com.corelibs.utils.adapter.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.corelibs.utils.adapter.BaseAdapterHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter whose rows are inflated from one layout and filled by
 * {@link #convert(BaseAdapterHelper, Object, int)}. Changing the items through this class
 * refreshes the list.
 *
 * @param <T> the item type
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerAdapter.Holder> {

    protected final Context context;

    protected final int layoutResId;

    protected final List<T> data = new ArrayList<>();

    /**
     * @param context the context rows are inflated with
     * @param layoutResId the row layout
     */
    public RecyclerAdapter(Context context, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
    }

    /**
     * Fills one row.
     */
    protected abstract void convert(BaseAdapterHelper helper, T item, int position);

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        convert(holder.helper, getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The item at this position.
     */
    public T getItem(int position) {
        return data.get(position);
    }

    /**
     * The items (the live list).
     */
    public List<T> getData() {
        return data;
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

    /**
     * The holder of one row.
     */
    public static class Holder extends RecyclerView.ViewHolder {

        final BaseAdapterHelper helper;

        Holder(View itemView) {
            super(itemView);
            helper = new BaseAdapterHelper(itemView);
        }
    }
}
