/*
 * Connects an InfoActivity to its views: bind finds the title bar, the two info buttons and the
 * first-time hint by id and stores them in the target's fields, and unbind sets all four back to
 * null. Both buttons call the same onViewClicked(View), which tells them apart by view id.
 */
package com.bm.zebralife.view.usercenter.info;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.zebralife.R;

public class InfoActivity$$ViewBinder<T extends InfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        // findRequiredView throws when the id is missing from the layout, naming this field and
        // method in its message, instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.tv_basic_info, "field 'tvBasicInfo' and method 'onViewClicked'");
        target.tvBasicInfo = finder.castView(view, R.id.tv_basic_info, "field 'tvBasicInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed on so onViewClicked can switch on its id.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_detail_info, "field 'tvDetailInfo' and method 'onViewClicked'");
        target.tvDetailInfo = finder.castView(view, R.id.tv_detail_info, "field 'tvDetailInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_fist_complete_info_hint, "field 'llFistCompleteInfoHint'");
        target.llFistCompleteInfoHint = finder.castView(view, R.id.ll_fist_complete_info_hint, "field 'llFistCompleteInfoHint'");
    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.tvBasicInfo = null;
        target.tvDetailInfo = null;
        target.llFistCompleteInfoHint = null;
    }
}
