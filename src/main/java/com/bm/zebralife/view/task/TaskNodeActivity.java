/*
 * Binds TaskNodeBaseActivity to the recommended-route view and presenter. Its launch intent
 * carries the node id in the same "task_node_id" extra that the base class reads. The detail and
 * receive requests are forwarded unchanged to this presenter, so all the screen logic lives in the
 * base class.
 */
package com.bm.zebralife.view.task;

import android.content.Context;
import android.content.Intent;

import com.bm.zebralife.interfaces.task.TaskNodeActivityView;
import com.bm.zebralife.presenter.task.TaskNodeActivityPresenter;

/**
 * 推荐任务节点: one node of a recommended task route with its picture, description and tasks; the
 * user receives the node's tasks from the bottom button or from a task's strategy dialog.
 */
public class TaskNodeActivity extends TaskNodeBaseActivity<TaskNodeActivityView, TaskNodeActivityPresenter> implements TaskNodeActivityView {

    /**
     * 获取启动Intent
     *
     * @param taskNodeId id of the task node to show
     */
    public static Intent getLunchIntent(Context context, String taskNodeId) {
        Intent intent = new Intent(context, TaskNodeActivity.class);
        // Uses the same key as the base class's init, like TalentTaskListActivity.
        intent.putExtra("task_node_id", taskNodeId);
        return intent;
    }

    @Override
    protected TaskNodeActivityPresenter createPresenter() {
        return new TaskNodeActivityPresenter();
    }

    @Override
    protected void getTaskNodeDetail(String memberId, String taskNodeId) {
        // The member id comes from the base class, which reads it from UserHelper on each call.
        presenter.getTaskNodeDetail(memberId, taskNodeId);
    }

    @Override
    protected void receiveTask(String taskNodeId) {
        // Success comes back through the base class's onTaskReceiveSuccess.
        presenter.receiveTask(taskNodeId);
    }
}
