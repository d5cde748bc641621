/*
 * Wires the way-choice screen to its layout. bind looks up four required views into the activity's
 * fields. It also attaches click handlers to the upload and invite buttons, and both go to the one
 * onViewClicked, which tells them apart by view id. unbind clears the fields again.
 */
package com.bm.zebralife.view.talent;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.zebralife.R;
import com.bm.zebralife.widget.TitleBarSimple;

public class TalentIdentificationWayChoiceActivity$$ViewBinder<T extends TalentIdentificationWayChoiceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description when the id is absent from the
        // layout, so a renamed or removed view breaks at bind time rather than later as a null
        // field.
        target.title = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.tvTalentDes = finder.castView((View) finder.findRequiredView(source, R.id.tv_talent_des, "field 'tvTalentDes'"), R.id.tv_talent_des, "field 'tvTalentDes'");
        target.tvHowToBeTalent = finder.castView((View) finder.findRequiredView(source, R.id.tv_how_to_be_talent, "field 'tvHowToBeTalent'"), R.id.tv_how_to_be_talent, "field 'tvHowToBeTalent'");
        target.llOpenWayUpload = finder.castView((View) finder.findRequiredView(source, R.id.ll_open_way_upload, "field 'llOpenWayUpload'"), R.id.ll_open_way_upload, "field 'llOpenWayUpload'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_upload, "method 'onViewClicked'");
        // The debouncing listener drops a click that follows another too quickly, so a double tap
        // does not open two screens or send two applications.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_invite, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the four fields are cleared. The click listeners stay on their views and still capture
     * the target.
     */
    @Override
    public void unbind(T target) {
        target.title = null;
        target.tvTalentDes = null;
        target.tvHowToBeTalent = null;
        target.llOpenWayUpload = null;
    }
}
