/*
 * View contract on BaseView with two callbacks: one receives a single TalentTagBean's detail, the
 * other signals a successful talent application.
 */
package com.bm.zebralife.interfaces.talent;

import com.bm.zebralife.model.talent.TalentTagBean;
import com.corelibs.base.BaseView;

public interface TalentIdentificationWayChoiceActivityView extends BaseView {

    void onTalentTagDetailGetSuccess(TalentTagBean talentTagBean);

    void onTalentApplySuccess();
}
