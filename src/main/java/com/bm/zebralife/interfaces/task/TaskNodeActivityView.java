/*
 * Callbacks for a recommended task node screen: node details, a reload request and task-received
 * success.
 */
package com.bm.zebralife.interfaces.task;

import com.bm.zebralife.model.task.TaskNodeBean;
import com.corelibs.base.BaseView;

/**
 * 推荐任务节点
 */

public interface TaskNodeActivityView extends BaseView {
    void onDetailGet(TaskNodeBean taskNodeBean);

    void refreshData();

    void onTaskReceiveSuccess();
}
