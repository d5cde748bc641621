/*
 * Receives a list of talent tag beans, and a success notice after a user talent tag is opened.
 */
package com.bm.zebralife.interfaces.usercenter.talentmanager;

import com.bm.zebralife.model.talent.TalentTagBean;
import com.corelibs.base.BaseView;

import java.util.List;

public interface UserTalentActivityView extends BaseView {

    void onUserTalentInfoGet(List<TalentTagBean> talentTags);

    void openUserTalentTagSuccess();
}
