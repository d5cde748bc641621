/*
 * Binds the pull-to-refresh list container and the empty-state layout of the fans and cared-me
 * fragment to its fields by view id, and clears both fields on unbind.
 */
package com.bm.zebralife.view.usercenter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bm.zebralife.R;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;

public class FansAndCaredMePeopleFragment$$ViewBinder<T extends FansAndCaredMePeopleFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws, naming the field, if the layout has no view with this id, so
        // the layout must contain both ids.
        target.ptr = (PtrAutoLoadMoreLayout) finder.castView((View) finder.findRequiredView(source, R.id.ptr, "field 'ptr'"), R.id.ptr, "field 'ptr'");
        target.llNullLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_null_layout, "field 'llNullLayout'"), R.id.ll_null_layout, "field 'llNullLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the views be released after unbinding.
        target.ptr = null;
        target.llNullLayout = null;
    }
}
