/*
 * View contract on BaseView for one talent show's detail. It receives the TalentShowBean and a
 * user id with its cared flag, and parameterless callbacks signal a circle delete, a circle like,
 * and a care being added or cancelled.
 */
package com.bm.zebralife.interfaces.talentshow;

import com.bm.zebralife.model.talentshow.TalentShowBean;
import com.corelibs.base.BaseView;

public interface TalentShowDetailActivityView extends BaseView {

    void onTalentShowDetailGet(TalentShowBean talentShowBean);

    void onCircleDeleteSuccess();

    void onCircleAddLikeSuccess();

    void onUserCareStatusChanged(int userId, boolean isCared);

    void addPeopleCareSuccess();

    void cancelPeopleCareSuccess();
}
