/*
 * Connects the two views that TalentActivity marks with @Bind to its title and ptr fields when the
 * activity binds, and clears them again on unbind.
 */
package com.bm.zebralife.view.talent;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.zebralife.R;

public class TalentActivity$$ViewBinder<T extends TalentActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the layout lacks the id, and castView converts the view to
        // the field's declared type, so a layout change shows up at bind time.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.ptr, "field 'ptr'");
        target.ptr = finder.castView(view, R.id.ptr, "field 'ptr'");
    }

    @Override public void unbind(T target) {
        target.title = null;
        target.ptr = null;
    }
}
