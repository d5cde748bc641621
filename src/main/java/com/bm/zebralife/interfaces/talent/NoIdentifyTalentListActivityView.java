/*
 * View contract on BaseView that receives talent tag types as a list and declares a parameterless
 * reFreshData hook.
 */
package com.bm.zebralife.interfaces.talent;

import com.bm.zebralife.model.talent.TalentTagTypeBean;
import com.corelibs.base.BaseView;

import java.util.List;

public interface NoIdentifyTalentListActivityView extends BaseView {

    void onTalentTagTypeGet(List<TalentTagTypeBean> talentTagTypeBeanList);

    void reFreshData();
}
