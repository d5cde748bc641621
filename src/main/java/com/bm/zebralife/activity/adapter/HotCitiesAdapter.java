/*
 * Shows the cities as centred text cells, with the selected position in red and the others in dark
 * grey. setSelected stores a position and redraws. The list is held by reference and may be null,
 * which gives zero cells.
 */
package com.bm.zebralife.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bm.zebralife.bean.City;

import java.util.List;

/**
 * The hot cities as a grid of names, the selected one highlighted.
 */
public class HotCitiesAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<City> mCities;
    /**
     * -1 matches no position, so nothing is highlighted at the start.
     */
    private int mSelected = -1;

    public HotCitiesAdapter(Context context, List<City> cities) {
        mContext = context;
        mCities = cities;
    }

    /**
     * There is no range check: a position outside the list highlights nothing.
     */
    public void setSelected(int position) {
        mSelected = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCities == null ? 0 : mCities.size();
    }

    @Override
    public City getItem(int position) {
        return mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        // Converts 8 dp to pixels: density 1.5 gives 12 px on every side.
        int padding = (int) (8 * mContext.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setText(getItem(position).name);
        // The colour is set on every bind, because a recycled cell may still carry the previous
        // highlight.
        view.setTextColor(position == mSelected ? Color.RED : Color.DKGRAY);
        return view;
    }
}
