/*
 * Wires the activity's three @Bind fields to views in its layout and clears them again on unbind.
 * Each lookup is required, so a missing id or a view of the wrong type fails inside bind instead
 * of leaving a null field behind.
 */
package com.bm.zebralife.view.main.homepage;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bm.zebralife.R;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;

public class TalentInterestListActivity$$ViewBinder<T extends TalentInterestListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One reused local holds each found view until it has been cast and stored on the target.
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TitleBarSimple) finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.ll_tab_container, "field 'llTabContainer'");
        target.llTabContainer = (LinearLayout) finder.castView(view, R.id.ll_tab_container, "field 'llTabContainer'");
        view = finder.findRequiredView(source, R.id.ptr, "field 'ptr'");
        target.ptr = (PtrAutoLoadMoreLayout) finder.castView(view, R.id.ptr, "field 'ptr'");
    }

    @Override
    public void unbind(T target) {
        // Setting the fields back to null means the target no longer holds the views that bind
        // attached to it.
        target.title = null;
        target.llTabContainer = null;
        target.ptr = null;
    }
}
