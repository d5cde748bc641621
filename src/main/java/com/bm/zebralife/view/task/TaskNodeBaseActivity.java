/*
 * Shows one task node screen shared by two subclasses, which supply only the presenter calls. init
 * reads the node id, sets the picture height from the screen width and keeps the receive button
 * hidden. It then requests the detail. onDetailGet fills the views, stores the node's status and
 * sets up the button from it. Receiving can start from the button or from the strategy dialog's
 * accept. Both go through receiveTask, and onTaskReceiveSuccess closes the dialog and reloads the
 * detail so that the status and button are current.
 */
package com.bm.zebralife.view.task;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.zebralife.R;
import com.bm.zebralife.adapter.task.TaskAdapter;
import com.bm.zebralife.model.task.TaskNodeBean;
import com.bm.zebralife.model.task.TaskNodeTaskBean;
import com.bm.zebralife.utils.GlideUtils;
import com.bm.zebralife.utils.SetViewShow;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.widget.TaskStrategyDialog;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;
import com.corelibs.base.BaseView;
import com.corelibs.utils.ToastMgr;

/**
 * One task node with its picture, description and tasks; the user receives the node's tasks from
 * the bottom button or from a task's strategy dialog. The subclasses name the view and presenter
 * and hand the two requests on to it.
 */
public abstract class TaskNodeBaseActivity<V extends BaseView, P extends BasePresenter<V>> extends BaseActivity<V, P>
        implements TaskAdapter.OnTaskStrategyClick {

    private TitleBarSimple title;
    private ImageView ivTaskNodeImage;
    private TextView tvTaskNodeName;
    private TextView tvTaskNodeDes;
    private ListView lvTask;
    private TextView tvReceiveTask;

    /**
     * Holds the node's task rows; the adapter reports strategy taps back through
     * onTaskStrategyClick.
     */
    private TaskAdapter mTaskAdapter;
    /**
     * Created lazily on the first strategy tap and reused afterwards; null until then.
     */
    private TaskStrategyDialog mTaskStrategyDialog;

    /**
     * Set once in init and used for every detail and receive request.
     */
    private String mTaskNodeId;
    /**
     * Null until the detail arrives, and also afterwards while the node has not been received.
     */
    private Integer mStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.task_activity_talent_task_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Both subclasses put the id in this extra in their launch intents.
        mTaskNodeId = getIntent().getStringExtra("task_node_id");

        title = (TitleBarSimple) findViewById(R.id.title);
        ivTaskNodeImage = (ImageView) findViewById(R.id.iv_task_node_image);
        tvTaskNodeName = (TextView) findViewById(R.id.tv_task_node_name);
        tvTaskNodeDes = (TextView) findViewById(R.id.tv_task_node_des);
        lvTask = (ListView) findViewById(R.id.lv_task);
        tvReceiveTask = (TextView) findViewById(R.id.tv_receive_task);

        title.setTitle("任务详情");
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);

        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        // The node picture is 0.4 of the screen width tall, e.g. 432 px on a 1080 px screen.
        SetViewShow.setViewHeightAccordingRatio(screenWidth, 0.4, ivTaskNodeImage);

        // Passing this makes the adapter call onTaskStrategyClick for a row's strategy link.
        mTaskAdapter = new TaskAdapter(getViewContext(), R.layout.task_activity_talent_task_list_item, screenWidth, this);
        lvTask.setAdapter(mTaskAdapter);

        tvReceiveTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always receives the whole node, not a single task.
                receiveTask(mTaskNodeId);
            }
        });
        // Hidden until the detail tells whether the node has been received.
        tvReceiveTask.setVisibility(View.GONE);

        // The first load; refreshData sends the same request later.
        getTaskNodeDetail(UserHelper.getUserId(), mTaskNodeId);
    }

    /**
     * Asks the presenter for the node's detail.
     */
    protected abstract void getTaskNodeDetail(String memberId, String taskNodeId);

    /**
     * Asks the presenter to receive the node's tasks.
     */
    protected abstract void receiveTask(String taskNodeId);

    /**
     * 任务节点详情获取成功
     */
    public void onDetailGet(TaskNodeBean taskNodeBean) {
        // A null detail changes nothing, so the button stays hidden and mStatus stays null.
        if (taskNodeBean == null) {
            return;
        }
        mStatus = taskNodeBean.status;
        title.setTitle(taskNodeBean.taskNodeName);
        // When there is no separate title, the node name is shown.
        tvTaskNodeName.setText(taskNodeBean.taskNodeTitle != null ? taskNodeBean.taskNodeTitle : taskNodeBean.taskNodeName);
        tvTaskNodeDes.setText(taskNodeBean.taskNodeIntroduction);
        GlideUtils.getInstance().loadImage(getViewContext(), taskNodeBean.taskNodeImg, ivTaskNodeImage);
        // replaceAll refills the task list on every load, including reloads after receiving.
        mTaskAdapter.replaceAll(taskNodeBean.taskDetails);

        // A null status means the node is not received yet; otherwise it is under way or done.
        if (mStatus == null) {
            tvReceiveTask.setVisibility(View.VISIBLE);
            tvReceiveTask.setEnabled(true);
            tvReceiveTask.setText("接任务");
        } else {
            tvReceiveTask.setVisibility(View.VISIBLE);
            tvReceiveTask.setEnabled(false);
            // isAccomplish 0 reads as still in progress; any other value reads as finished.
            tvReceiveTask.setText(taskNodeBean.isAccomplish == 0 ? "任务进行中" : "任务已完成");
        }
    }

    /**
     * 刷新任务节点详情
     */
    public void refreshData() {
        // Reads the user id afresh on each call.
        getTaskNodeDetail(UserHelper.getUserId(), mTaskNodeId);
    }

    /**
     * 接任务成功
     */
    public void onTaskReceiveSuccess() {
        // Receiving can start from the dialog, so an open dialog is closed here; the button path
        // leaves it null or hidden.
        if (mTaskStrategyDialog != null) {
            mTaskStrategyDialog.dismiss();
        }
        ToastMgr.show("接任务成功");
        // Reloading updates mStatus, which disables the button and makes the dialog's accept show
        // "already received".
        refreshData();
    }

    /**
     * 任务攻略: shows how to finish the task; accepting it receives the node's tasks unless they
     * are received already.
     */
    @Override
    public void onTaskStrategyClick(int position) {
        // The accept listener reads mStatus when it is clicked, not when the dialog is built, so
        // the one dialog stays correct after the status changes.
        if (mTaskStrategyDialog == null) {
            mTaskStrategyDialog = new TaskStrategyDialog(getViewContext(), new TaskStrategyDialog.OnAcceptListener() {
                @Override
                public void onAcceptClick(TaskNodeTaskBean mTaskNodeTaskBean) {
                    if (mStatus == null) {
                        // The dialog stays open until onTaskReceiveSuccess closes it; the task
                        // passed to the listener is not used.
                        receiveTask(mTaskNodeId);
                    } else {
                        ToastMgr.show("您已接此任务");
                        mTaskStrategyDialog.dismiss();
                    }
                }
            });
        }
        // Fills the shared dialog with the tapped row's task each time before showing it.
        mTaskStrategyDialog.setDisplayInfo(mTaskAdapter.getItem(position));
        mTaskStrategyDialog.show();
    }
}
