/*
 * View contract for the paginated campaign tab, which receives lists of interest types and
 * campaigns.
 */
package com.bm.zebralife.interfaces.main;

import com.bm.zebralife.model.UserInterestTypeBean;
import com.bm.zebralife.model.campaign.CampaignBean;
import com.corelibs.base.BasePaginationView;

import java.util.List;

public interface MainFragment2View extends BasePaginationView {

    void onHobbyTagTypesGet(List<UserInterestTypeBean> list);

    /**
     * The isRefresh flag is delivered together with each list of campaigns.
     */
    void onCampaignListGet(List<CampaignBean> list, boolean isRefresh);

    void clearList();
}
