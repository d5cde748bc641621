/*
 * Connects the web screen's WebView and title bar to their views by id and clears them on unbind.
 * A missing view fails in findRequiredView with a message naming the field, and unbind sets both
 * fields to null.
 */
package com.bm.zebralife.view.common;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.bm.zebralife.R;
import com.bm.zebralife.widget.TitleBarSimple;

/**
 * ViewBinder for View injection
 */
public class WebActivity$$ViewBinder<T extends WebActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.web = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.web, "field 'web'"), R.id.web, "field 'web'");
        target.titleBar = (TitleBarSimple) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'titleBar'"), R.id.title, "field 'titleBar'");
    }

    @Override
    public void unbind(T target) {
        target.web = null;
        target.titleBar = null;
    }
}
