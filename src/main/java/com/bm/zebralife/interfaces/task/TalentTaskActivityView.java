/*
 * View contract on BaseView that delivers the talent task line as a TalentTaskBean list.
 */
package com.bm.zebralife.interfaces.task;

import com.bm.zebralife.model.task.TalentTaskBean;
import com.corelibs.base.BaseView;

import java.util.List;

public interface TalentTaskActivityView extends BaseView {

    void onTalentTaskLineGet(List<TalentTaskBean> talentTaskBeanList);
}
