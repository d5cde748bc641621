/*
 * Paged campaign list view: it receives each page of CampaignBean entries and can clear what is
 * shown; no first-page flag is passed.
 */
package com.bm.zebralife.interfaces.usercenter.mycampaign;

import com.bm.zebralife.model.campaign.CampaignBean;
import com.corelibs.base.BasePaginationView;

import java.util.List;

// 文件描述：我的活动界面View接口
public interface MyCampaignActivityView extends BasePaginationView{
    void onMyCampaignListGet(List<CampaignBean> campaignList);

    void clearList();
}
