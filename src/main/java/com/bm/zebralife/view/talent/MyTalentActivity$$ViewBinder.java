/*
 * Connects MyTalentActivity's views to the activity. It looks up each required view by id in the
 * source, casts two of them into the target's title and tvMyTalentNum fields, and attaches
 * debounced click listeners to three more. All three listeners forward to the one
 * onViewClicked(View) handler, which tells them apart by view id. unbind clears only the two
 * fields.
 */
package com.bm.zebralife.view.talent;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.zebralife.R;
import com.bm.zebralife.widget.TitleBarSimple;

public class MyTalentActivity$$ViewBinder<T extends com.bm.zebralife.view.talent.MyTalentActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Scratch holder reused for every lookup; the fields, not this variable, keep the views.
        View view;
        // findRequiredView fails instead of returning null when the id is absent, so the layout
        // must contain all five ids. The string names the failing member in that error.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.tv_my_talent_num, "field 'tvMyTalentNum'");
        target.tvMyTalentNum = finder.castView(view, R.id.tv_my_talent_num, "field 'tvMyTalentNum'");
        view = finder.findRequiredView(source, R.id.tv_apply_tatlent, "method 'onViewClicked'");
        // The debouncing listener drops repeat clicks that arrive in quick succession, so a double
        // tap opens the next screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_my_talent_experience, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_talent_task, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.tvMyTalentNum = null;
    }
}
