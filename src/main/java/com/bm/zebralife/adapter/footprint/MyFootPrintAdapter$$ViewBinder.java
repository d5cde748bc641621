/*
 * Copies the three views with ids iv_shop_image, tv_shop_name and tv_time from a source into the
 * matching fields of a MyFootPrintAdapter, and clears those fields again on unbind.
 */
package com.bm.zebralife.adapter.footprint;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.zebralife.R;

public class MyFootPrintAdapter$$ViewBinder<T extends MyFootPrintAdapter> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description if the id is absent, and
        // castView converts the found view to the field's declared type.
        target.ivShopImage = finder.castView((View) finder.findRequiredView(source, R.id.iv_shop_image, "field 'ivShopImage'"), R.id.iv_shop_image, "field 'ivShopImage'");
        target.tvShopName = finder.castView((View) finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'"), R.id.tv_shop_name, "field 'tvShopName'");
        target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the adapter's references to the views bound earlier.
        target.ivShopImage = null;
        target.tvShopName = null;
        target.tvTime = null;
    }
}
