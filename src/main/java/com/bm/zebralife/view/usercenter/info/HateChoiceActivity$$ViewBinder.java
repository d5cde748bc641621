/*
 * Wires a HateChoiceActivity to its layout: bind finds the title bar and tag layout by id and
 * stores them in the target's fields, and sends taps on the add-label view to onViewClicked.
 * unbind clears only the two view fields.
 */
package com.bm.zebralife.view.usercenter.info;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.zebralife.R;

public class HateChoiceActivity$$ViewBinder<T extends HateChoiceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.ftl_hate, "field 'ftlHate'");
        target.ftlHate = finder.castView(view, R.id.ftl_hate, "field 'ftlHate'");
        view = finder.findRequiredView(source, R.id.tv_add_hate_label, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores repeated taps in quick succession, so a fast double
        // tap opens the add-label popup only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.ftlHate = null;
    }
}
