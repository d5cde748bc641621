/*
 * Connects the about-us screen's two view fields to their views by id and clears them again. bind
 * looks up each id in the given source and casts the view to the field type, failing with a
 * message that names the field if a view is missing. unbind sets both fields back to null.
 */
package com.bm.zebralife.view.common;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.zebralife.R;
import com.bm.zebralife.widget.TitleBarSimple;

/**
 * ViewBinder for View injection
 */
public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tbsAboutUsTitle = (TitleBarSimple) finder.castView((View) finder.findRequiredView(source, R.id.tbs_about_us_title, "field 'tbsAboutUsTitle'"), R.id.tbs_about_us_title, "field 'tbsAboutUsTitle'");
        target.tvAboutUsContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_about_us_content, "field 'tvAboutUsContent'"), R.id.tv_about_us_content, "field 'tvAboutUsContent'");
    }

    @Override
    public void unbind(T target) {
        target.tbsAboutUsTitle = null;
        target.tvAboutUsContent = null;
    }
}
