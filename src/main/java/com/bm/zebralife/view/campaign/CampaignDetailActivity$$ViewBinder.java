/*
 * Connects CampaignDetailActivity's layout views to its fields and click handler through
 * ButterKnife's ViewBinder contract. bind looks up each view by id in the source, casts it to the
 * field's type and assigns it. Two of these views, the official-entry text and the enroll button,
 * also get a click listener that forwards to target.onViewClicked. unbind later clears every field
 * that bind set, so bind must run before the activity touches any of these fields.
 */
package com.bm.zebralife.view.campaign;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.zebralife.R;

/**
 * The type bound on T lets bind and unbind write the activity's package-private view fields
 * directly.
 */
public class CampaignDetailActivity$$ViewBinder<T extends com.bm.zebralife.view.campaign.CampaignDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup uses findRequiredView, so a layout without one of these ids fails during
        // bind instead of leaving a null field. The quoted description names the field in that
        // failure.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
        target.banner = finder.castView(view, R.id.banner, "field 'banner'");
        view = finder.findRequiredView(source, R.id.iv_if_task_campaign, "field 'ivIfTaskCampaign'");
        target.ivIfTaskCampaign = finder.castView(view, R.id.iv_if_task_campaign, "field 'ivIfTaskCampaign'");
        // This description names both the field and onViewClicked because this one view backs both
        // the field and the click binding.
        view = finder.findRequiredView(source, R.id.tv_im_official, "field 'tvImOfficial' and method 'onViewClicked'");
        target.tvImOfficial = finder.castView(view, R.id.tv_im_official, "field 'tvImOfficial'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches
        // onViewClicked once. The handler receives the clicked view, and onViewClicked switches on
        // its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_campaign_name, "field 'tvCampaignName'");
        target.tvCampaignName = finder.castView(view, R.id.tv_campaign_name, "field 'tvCampaignName'");
        view = finder.findRequiredView(source, R.id.tv_join_people_num, "field 'tvJoinPeopleNum'");
        target.tvJoinPeopleNum = finder.castView(view, R.id.tv_join_people_num, "field 'tvJoinPeopleNum'");
        view = finder.findRequiredView(source, R.id.tv_campaign_enrolled_num, "field 'tvCampaignEnrolledNum'");
        target.tvCampaignEnrolledNum = finder.castView(view, R.id.tv_campaign_enrolled_num, "field 'tvCampaignEnrolledNum'");
        view = finder.findRequiredView(source, R.id.tv_campaign_money, "field 'tvCampaignMoney'");
        target.tvCampaignMoney = finder.castView(view, R.id.tv_campaign_money, "field 'tvCampaignMoney'");
        view = finder.findRequiredView(source, R.id.tv_enroll_time, "field 'tvEnrollTime'");
        target.tvEnrollTime = finder.castView(view, R.id.tv_enroll_time, "field 'tvEnrollTime'");
        view = finder.findRequiredView(source, R.id.tv_campaign_time, "field 'tvCampaignTime'");
        target.tvCampaignTime = finder.castView(view, R.id.tv_campaign_time, "field 'tvCampaignTime'");
        view = finder.findRequiredView(source, R.id.tv_campaign_address, "field 'tvCampaignAddress'");
        target.tvCampaignAddress = finder.castView(view, R.id.tv_campaign_address, "field 'tvCampaignAddress'");
        view = finder.findRequiredView(source, R.id.tv_campaign_description, "field 'tvCampaignDescription'");
        target.tvCampaignDescription = finder.castView(view, R.id.tv_campaign_description, "field 'tvCampaignDescription'");
        view = finder.findRequiredView(source, R.id.wv_exercise_introduce, "field 'wvExerciseIntroduce'");
        target.wvExerciseIntroduce = finder.castView(view, R.id.wv_exercise_introduce, "field 'wvExerciseIntroduce'");
        // The enroll button shares the same onViewClicked handler as tv_im_official; the view id
        // passed in tells the two apart.
        view = finder.findRequiredView(source, R.id.btn_enroll, "field 'btnEnroll' and method 'onViewClicked'");
        target.btnEnroll = finder.castView(view, R.id.btn_enroll, "field 'btnEnroll'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_if_support_times_card, "field 'ivIfSupportTimesCard'");
        target.ivIfSupportTimesCard = finder.castView(view, R.id.iv_if_support_times_card, "field 'ivIfSupportTimesCard'");
    }

    @Override
    public void unbind(T target) {
        // All fifteen fields assigned in bind are set back to null here. The click listeners
        // attached in bind stay on the views themselves.
        target.title = null;
        target.banner = null;
        target.ivIfTaskCampaign = null;
        target.tvImOfficial = null;
        target.tvCampaignName = null;
        target.tvJoinPeopleNum = null;
        target.tvCampaignEnrolledNum = null;
        target.tvCampaignMoney = null;
        target.tvEnrollTime = null;
        target.tvCampaignTime = null;
        target.tvCampaignAddress = null;
        target.tvCampaignDescription = null;
        target.wvExerciseIntroduce = null;
        target.btnEnroll = null;
        target.ivIfSupportTimesCard = null;
    }
}
