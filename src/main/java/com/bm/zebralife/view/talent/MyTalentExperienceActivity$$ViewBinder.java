/*
 * Connects MyTalentExperienceActivity's title bar, talent list and empty-state layout to the
 * target's fields by id. Clicks on tv_apply_tatlent go to the target's no-argument onViewClicked.
 * Every lookup is required, so a layout missing any of the four ids fails while binding. unbind
 * clears the three fields.
 */
package com.bm.zebralife.view.talent;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.zebralife.R;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.views.NoScrollingListView;

public class MyTalentExperienceActivity$$ViewBinder<T extends com.bm.zebralife.view.talent.MyTalentExperienceActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.lv_my_talent, "field 'lvMyTalent'");
        target.lvMyTalent = finder.castView(view, R.id.lv_my_talent, "field 'lvMyTalent'");
        view = finder.findRequiredView(source, R.id.ll_no_talent_layout, "field 'llNoTalentLayout'");
        target.llNoTalentLayout = finder.castView(view, R.id.ll_no_talent_layout, "field 'llNoTalentLayout'");
        // The handler takes no View, so the clicked view p0 is dropped instead of passed on.
        view = finder.findRequiredView(source, R.id.tv_apply_tatlent, "method 'onViewClicked'");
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
        target.lvMyTalent = null;
        target.llNoTalentLayout = null;
    }
}
