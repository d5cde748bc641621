/*
 * View contract on BaseView for a talent list screen. It receives TalentListBean and TalentTagBean
 * lists and care changes keyed by user id, either as an id with a boolean or as separate add and
 * cancel callbacks. Parameterless callbacks signal tag ordering and login.
 */
package com.bm.zebralife.interfaces.talent;

import com.bm.zebralife.model.talent.TalentListBean;
import com.bm.zebralife.model.talent.TalentTagBean;
import com.corelibs.base.BaseView;

import java.util.List;

public interface TalentListActivityView extends BaseView {

    void onTalentListGetSuccess(List<TalentListBean> talentListBeans);

    void onUserCareStatusChanged(int userId, boolean isCared);

    void onAddCareSuccess(int userId);

    void onCancelCareSuccess(int userId);

    void onTalentTagOrderSuccess();

    void onAllTalentTahGetSuccess(List<TalentTagBean> talentTagBeans);

    void onLoginSuccess();

}
