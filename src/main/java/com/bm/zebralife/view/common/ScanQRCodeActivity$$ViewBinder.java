/*
 * Connects the scan screen's title bar and the frame that hosts the scanner to their views by id,
 * and clears them on unbind. Both lookups use findRequiredView, so a missing view fails with a
 * message naming the field. The title bar field is bound from the id named title.
 */
package com.bm.zebralife.view.common;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.bm.zebralife.R;
import com.bm.zebralife.widget.TitleBarSimple;

/**
 * ViewBinder for View injection
 */
public class ScanQRCodeActivity$$ViewBinder<T extends ScanQRCodeActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.titleScanCode = (TitleBarSimple) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'titleScanCode'"), R.id.title, "field 'titleScanCode'");
        target.contentFrame = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.content_frame, "field 'contentFrame'"), R.id.content_frame, "field 'contentFrame'");
    }

    @Override
    public void unbind(T target) {
        target.titleScanCode = null;
        target.contentFrame = null;
    }
}
