/*
 * Binds the talent list screen's title bar and pull-to-refresh list into the activity's fields.
 * Each lookup fails with the quoted description when the id is missing from the layout, and unbind
 * sets both fields back to null.
 */
package com.bm.zebralife.view.talent;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.zebralife.R;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;

public class TalentListActivity$$ViewBinder<T extends TalentListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.title = (TitleBarSimple) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.ptr = (PtrAutoLoadMoreLayout) finder.castView((View) finder.findRequiredView(source, R.id.ptr, "field 'ptr'"), R.id.ptr, "field 'ptr'");
    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.ptr = null;
    }
}
