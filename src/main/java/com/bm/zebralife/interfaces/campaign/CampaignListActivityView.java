/*
 * Callbacks a presenter uses to hand the activity list screen its campaign pages and interest type
 * tags, on top of BasePaginationView.
 */
package com.bm.zebralife.interfaces.campaign;

import com.bm.zebralife.model.UserInterestTypeBean;
import com.bm.zebralife.model.campaign.CampaignBean;
import com.corelibs.base.BasePaginationView;

import java.util.List;

/**
 * 活动列表
 */

public interface CampaignListActivityView extends BasePaginationView {
    /**
     * Receives one page of campaigns; isRefresh is the flag the presenter's request was made with.
     */
    void onCampaignListGet(List<CampaignBean> campaignList, boolean isRefresh);
    void onHobbyTagTypesGet(List<UserInterestTypeBean> typeList);
}
