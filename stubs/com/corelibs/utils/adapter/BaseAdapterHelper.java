/*
 * Stand-in for the new-generation helper library's BaseAdapterHelper (com.corelibs, not served
 * anywhere): the row helper handed to QuickAdapter and RecyclerAdapter convert methods.
 */
package com.corelibs.utils.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Wraps one row view and sets its children by id (looked up once, then cached).
 */
public class BaseAdapterHelper {

    private final View convertView;

    private final SparseArray<View> views = new SparseArray<>();

    /**
     * A helper for this row view.
     */
    public BaseAdapterHelper(View convertView) {
        this.convertView = convertView;
    }

    /**
     * The row view.
     */
    public View getView() {
        return convertView;
    }

    /**
     * The row's child with this id.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * Sets a TextView's text.
     */
    public BaseAdapterHelper setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /**
     * Sets a TextView's text colour (a colour value, not a resource id).
     */
    public BaseAdapterHelper setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    /**
     * Sets an ImageView's picture from a resource.
     */
    public BaseAdapterHelper setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    /**
     * Sets a view's background from a resource.
     */
    public BaseAdapterHelper setBackgroundRes(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    /**
     * Shows (VISIBLE) or hides (GONE) a view.
     */
    public BaseAdapterHelper setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Sets a view's visibility (View.VISIBLE, INVISIBLE or GONE).
     */
    public BaseAdapterHelper setVisible(int viewId, int visibility) {
        View view = getView(viewId);
        view.setVisibility(visibility);
        return this;
    }

    /**
     * Sets a view's click listener.
     */
    public BaseAdapterHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    /**
     * Sets a view's selected state.
     */
    public BaseAdapterHelper setSelected(int viewId, boolean selected) {
        View view = getView(viewId);
        view.setSelected(selected);
        return this;
    }

    /**
     * Checks or unchecks a checkable view (CheckBox, RadioButton...).
     */
    public BaseAdapterHelper setChecked(int viewId, boolean checked) {
        View view = getView(viewId);
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        }
        return this;
    }
}
