/*
 * Callbacks for the talent identification list, which receives talent tags the user already holds
 * and those not yet held as separate lists.
 */
package com.bm.zebralife.interfaces.usercenter.talent;

import com.bm.zebralife.model.talent.TalentTagBean;
import com.corelibs.base.BaseView;

import java.util.List;

/**
 * 达人鉴定列表
 */

public interface TalentIdentificationActivityView extends BaseView {
    void onHadTalentTagGet(List<TalentTagBean> hadTalentList);

    void onNoTalentTagGet(List<TalentTagBean> noTalentList);
}
