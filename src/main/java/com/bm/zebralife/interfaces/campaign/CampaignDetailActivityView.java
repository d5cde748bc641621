/*
 * Callbacks the campaign detail screen implements to receive a loaded campaign, confirmation of
 * enrollment, and the order info needed to pay.
 */
package com.bm.zebralife.interfaces.campaign;

import com.bm.zebralife.model.OrderInfoBean;
import com.bm.zebralife.model.campaign.CampaignBean;
import com.corelibs.base.BaseView;

public interface CampaignDetailActivityView extends BaseView{
    void onCampaignDetailGet(CampaignBean bean);

    void onCampaignEnrollSuccess();

    void onCampaignPayInfoGet(OrderInfoBean info);
}
