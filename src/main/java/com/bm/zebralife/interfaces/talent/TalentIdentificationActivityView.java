/*
 * View contract on BaseView with one callback for a list of talent tags waiting for identification
 * and a separate parameterless callback for the null case, plus reFreshData.
 */
package com.bm.zebralife.interfaces.talent;

import com.bm.zebralife.model.talent.TalentTagBean;
import com.corelibs.base.BaseView;

import java.util.List;

public interface TalentIdentificationActivityView extends BaseView {

    void onWaitIdentifyTalentTagNull();

    void onWaitIdentifyTalentTagGet(List<TalentTagBean> talentTagBeanList);

    void reFreshData();
}
