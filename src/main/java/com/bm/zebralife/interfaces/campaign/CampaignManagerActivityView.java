/*
 * Callbacks for the campaign manager screen: the participant list arrives as a List, and each
 * successful confirmation reports its position as an int.
 */
package com.bm.zebralife.interfaces.campaign;

import com.bm.zebralife.model.campaign.JoindPeopleBean;
import com.corelibs.base.BaseView;

import java.util.List;

public interface CampaignManagerActivityView extends BaseView{
    void onUserListGetSuccess(List<JoindPeopleBean> list);
    void onSureSuccess(int position);
}
