/*
 * Binds TaskNodeBaseActivity to the talent-task view and presenter. The launch intent carries the
 * node id under "task_node_id", which the base class reads in init. The two abstract requests,
 * loading the detail and receiving the tasks, are handed straight to this presenter.
 */
package com.bm.zebralife.view.task;

import android.content.Context;
import android.content.Intent;

import com.bm.zebralife.interfaces.task.TalentTaskListActivityView;
import com.bm.zebralife.presenter.task.TalentTaskListActivityPresenter;

/**
 * 任务详情: one task node of the featured feed with its picture, description and tasks; the user
 * receives the node's tasks from the bottom button or from a task's strategy dialog.
 */
public class TalentTaskListActivity extends TaskNodeBaseActivity<TalentTaskListActivityView, TalentTaskListActivityPresenter> implements TalentTaskListActivityView {

    /**
     * 获取启动Intent
     *
     * @param taskNodeId id of the task node to show
     */
    public static Intent getLunchIntent(Context context, String taskNodeId) {
        Intent intent = new Intent(context, TalentTaskListActivity.class);
        // The key must match the extra that TaskNodeBaseActivity.init reads.
        intent.putExtra("task_node_id", taskNodeId);
        return intent;
    }

    @Override
    protected TalentTaskListActivityPresenter createPresenter() {
        return new TalentTaskListActivityPresenter();
    }

    @Override
    protected void getTaskNodeDetail(String memberId, String taskNodeId) {
        // Called by the base class both on open and on every refresh.
        presenter.getTaskNodeDetail(memberId, taskNodeId);
    }

    @Override
    protected void receiveTask(String taskNodeId) {
        // The base class calls this from the bottom button and from the strategy dialog.
        presenter.receiveTask(taskNodeId);
    }
}
