/*
 * View contract on BaseView that receives a single TaskNodeBean detail, with refreshData and a
 * task-received success signal.
 */
package com.bm.zebralife.interfaces.task;

import com.bm.zebralife.model.task.TaskNodeBean;
import com.corelibs.base.BaseView;

public interface TalentTaskListActivityView extends BaseView {

    void onDetailGet(TaskNodeBean taskNodeBean);

    void refreshData();

    void onTaskReceiveSuccess();
}
