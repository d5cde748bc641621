/*
 * Binds the activity's title bar and pull-to-refresh layout: bind finds each view by id in the
 * source, casts it and stores it on the target, and unbind clears both fields.
 */
package com.bm.zebralife.view.user;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.zebralife.R;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;

public class UsersActivity$$ViewBinder<T extends UsersActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.title = (TitleBarSimple) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.ptr = (PtrAutoLoadMoreLayout) finder.castView((View) finder.findRequiredView(source, R.id.ptr, "field 'ptr'"), R.id.ptr, "field 'ptr'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references after unbinding drops the activity's hold on the views.
        target.title = null;
        target.ptr = null;

    }
}
