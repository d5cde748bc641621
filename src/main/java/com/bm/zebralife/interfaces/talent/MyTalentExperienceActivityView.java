/*
 * View contract on BaseView that delivers the user's talent tags as a List of TalentTagBean.
 */
package com.bm.zebralife.interfaces.talent;

import com.bm.zebralife.model.talent.TalentTagBean;
import com.corelibs.base.BaseView;

import java.util.List;

public interface MyTalentExperienceActivityView extends BaseView {

    void onMyTalentTagGet(List<TalentTagBean> talentTagBeanList);
}
