/*
 * Connects CampaignManagerActivity's title bar, participant list and container layout to its
 * fields through ButterKnife. bind finds each required view by id and casts it to the field's
 * type, failing if the view is missing. unbind clears the same three fields.
 */
package com.bm.zebralife.view.campaign;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.zebralife.R;

public class CampaignManagerActivity$$ViewBinder<T extends com.bm.zebralife.view.campaign.CampaignManagerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.lv_joined_people_list, "field 'lvJoinedPeopleList'");
        target.lvJoinedPeopleList = finder.castView(view, R.id.lv_joined_people_list, "field 'lvJoinedPeopleList'");
        view = finder.findRequiredView(source, R.id.ll_item_activity_centre, "field 'llItemActivityCentre'");
        target.llItemActivityCentre = finder.castView(view, R.id.ll_item_activity_centre, "field 'llItemActivityCentre'");
    }

    @Override
    public void unbind(T target) {
        // Clears the three fields that bind set.
        target.title = null;
        target.lvJoinedPeopleList = null;
        target.llItemActivityCentre = null;
    }
}
