/*
 * Looks up the title bar and picture grid by id in the given source, casts them and stores them in
 * the AlbumActivity fields; unbind clears both fields so the activity no longer holds the views.
 */
package com.bm.zebralife.view.usercenter;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.zebralife.R;

public class AlbumActivity$$ViewBinder<T extends AlbumActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when this id is not in the
        // layout.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.gv_pictures, "field 'gvPictures'");
        target.gvPictures = finder.castView(view, R.id.gv_pictures, "field 'gvPictures'");
    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.gvPictures = null;
    }
}
