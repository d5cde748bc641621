/*
 * Connects the image preview screen's pager and its two counter labels to their views by id, and
 * clears them on unbind. Each lookup goes through findRequiredView, so a missing view fails with a
 * message naming the field, and castView then checks the view against the field type. unbind sets
 * all three fields to null so the screen's views are no longer held here.
 */
package com.bm.zebralife.view.common;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.zebralife.R;

/**
 * ViewBinder for View injection
 */
public class ImagePreviewActivity$$ViewBinder<T extends ImagePreviewActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.vpImagepreview = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_imagepreview, "field 'vpImagepreview'"), R.id.vp_imagepreview, "field 'vpImagepreview'");
        target.txImagepreviewChangtxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tx_imagepreview_changtxt, "field 'txImagepreviewChangtxt'"), R.id.tx_imagepreview_changtxt, "field 'txImagepreviewChangtxt'");
        target.txImagepreviewAllcount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tx_imagepreview_allcount, "field 'txImagepreviewAllcount'"), R.id.tx_imagepreview_allcount, "field 'txImagepreviewAllcount'");
    }

    @Override
    public void unbind(T target) {
        target.vpImagepreview = null;
        target.txImagepreviewChangtxt = null;
        target.txImagepreviewAllcount = null;
    }
}
