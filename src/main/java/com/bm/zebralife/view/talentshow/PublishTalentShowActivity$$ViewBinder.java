/*
 * Binds the publish screen's views and click handlers into a PublishTalentShowActivity instance,
 * and later clears those view references. Each bound field is looked up as a required view in the
 * given source, then cast to the field's type. The video thumbnail, the delete-video button and
 * the publish button all send clicks to the target's onViewClicked.
 */
package com.bm.zebralife.view.talentshow;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.zebralife.R;

public class PublishTalentShowActivity$$ViewBinder<T extends PublishTalentShowActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup reuses the same local view variable. Each assignment finishes before the next
     * lookup, so a listener is always attached to the view found just before it.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = (View) finder.findRequiredView(source, R.id.et_cirlce_title, "field 'etCirlceTitle'");
        target.etCirlceTitle = finder.castView(view, R.id.et_cirlce_title, "field 'etCirlceTitle'");
        view = (View) finder.findRequiredView(source, R.id.et_circle_content, "field 'etCircleContent'");
        target.etCircleContent = finder.castView(view, R.id.et_circle_content, "field 'etCircleContent'");
        view = (View) finder.findRequiredView(source, R.id.nsgv_images, "field 'nsgvImages'");
        target.nsgvImages = finder.castView(view, R.id.nsgv_images, "field 'nsgvImages'");
        view = (View) finder.findRequiredView(source, R.id.nsgv_talent_tags, "field 'nsgvTalentTags'");
        target.nsgvTalentTags = finder.castView(view, R.id.nsgv_talent_tags, "field 'nsgvTalentTags'");
        // This view is both stored in a field and given a click listener, so its description
        // string names both the field and the method.
        view = (View) finder.findRequiredView(source, R.id.iv_video_scan, "field 'ivVideoScan' and method 'onViewClicked'");
        target.ivVideoScan = finder.castView(view, R.id.iv_video_scan, "field 'ivVideoScan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_vv_container, "field 'rlVvContainer'");
        target.rlVvContainer = finder.castView(view, R.id.rl_vv_container, "field 'rlVvContainer'");
        view = (View) finder.findRequiredView(source, R.id.tv_media_duration, "field 'tvMediaDuration'");
        target.tvMediaDuration = finder.castView(view, R.id.tv_media_duration, "field 'tvMediaDuration'");
        // The delete-video button has no field. Its view is used only to attach a debouncing
        // listener, so unbind has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.iv_del_video, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_publish, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Only the view fields are set to null. The click listeners set in bind stay on their views.
     */
    @Override
    public void unbind(T target) {
        target.title = null;
        target.etCirlceTitle = null;
        target.etCircleContent = null;
        target.nsgvImages = null;
        target.nsgvTalentTags = null;
        target.ivVideoScan = null;
        target.rlVvContainer = null;
        target.tvMediaDuration = null;
    }
}
