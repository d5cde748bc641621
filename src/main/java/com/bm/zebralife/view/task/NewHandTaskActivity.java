/*
 * Lists the steps of the newcomer task and lets the user collect the points for them. init sets up
 * the adapter and asks the presenter for the steps. onNewHandTaskGet fills the list and shows the
 * collect button only when there are steps. refreshData repeats the same request. Each row's "去完成"
 * calls back onGoFinishClick, which opens that step's detail page. The collect button sums the
 * steps' points on the device and sends the total to the presenter, but only when every step is
 * finished.
 */
package com.bm.zebralife.view.task;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.zebralife.R;
import com.bm.zebralife.adapter.task.NewHandTaskRouteAdapter;
import com.bm.zebralife.interfaces.task.NewHandTaskActivityView;
import com.bm.zebralife.model.task.NewHandTaskNodeBean;
import com.bm.zebralife.presenter.task.NewHandTaskActivityPresenter;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.ToastMgr;

import java.util.List;

/**
 * 新手任务: the steps of the newcomer task, each opening its detail page, and a button that
 * collects the points once every step is finished.
 */
public class NewHandTaskActivity extends BaseActivity<NewHandTaskActivityView, NewHandTaskActivityPresenter> implements NewHandTaskActivityView, NewHandTaskRouteAdapter.OnTaskNodeOperation {

    private TitleBarSimple title;
    private ListView lvTaskNode;
    private TextView tvGetScore;

    private NewHandTaskRouteAdapter mNewHandTaskRouteAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.task_activity_new_hand_task;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        title = (TitleBarSimple) findViewById(R.id.title);
        lvTaskNode = (ListView) findViewById(R.id.lv_task_node);
        tvGetScore = (TextView) findViewById(R.id.tv_get_score);

        title.setTitle("新手任务");
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);

        // Passing this as the callback is what routes a row's button to onGoFinishClick.
        mNewHandTaskRouteAdapter = new NewHandTaskRouteAdapter(getViewContext(), R.layout.task_activity_new_hand_task_item, this);
        lvTaskNode.setAdapter(mNewHandTaskRouteAdapter);

        tvGetScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getScore();
            }
        });

        presenter.getNewHandTask();
    }

    @Override
    protected NewHandTaskActivityPresenter createPresenter() {
        return new NewHandTaskActivityPresenter();
    }

    /**
     * 新手任务获取成功
     */
    @Override
    public void onNewHandTaskGet(List<NewHandTaskNodeBean> newHandTaskNodeBeanList) {
        // replaceAll swaps the whole list, so a refresh never leaves stale steps behind.
        mNewHandTaskRouteAdapter.replaceAll(newHandTaskNodeBeanList);
        // The collect button only shows when there are steps to finish.
        tvGetScore.setVisibility(mNewHandTaskRouteAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 刷新新手任务
     */
    @Override
    public void refreshData() {
        presenter.getNewHandTask();
    }

    /**
     * Closing is left to the presenter side, which calls this method.
     */
    @Override
    public void finishNewHandTaskActivity() {
        finish();
    }

    /**
     * 去完成: opens the detail page of the step.
     */
    @Override
    public void onGoFinishClick(int position) {
        // The position comes from the adapter, so it indexes the same list that getItem reads.
        startActivity(NewHandTaskDetailActivity.getLunchIntent(getViewContext(), mNewHandTaskRouteAdapter.getItem(position)));
    }

    /**
     * 领取积分: the points of all steps together, collected only once every step is finished.
     */
    private void getScore() {
        // One unfinished step aborts the whole collection with a toast before the presenter is
        // called. Steps without taskDetails add nothing. For example, three finished steps worth
        // 10, 20 and no detail send 30. With an empty list the loop does not run and 0 would be
        // sent, but the button is hidden in that case.
        int taskScore = 0;
        for (int i = 0; i < mNewHandTaskRouteAdapter.getCount(); i++) {
            NewHandTaskNodeBean node = mNewHandTaskRouteAdapter.getItem(i);
            if (node.isAccomplish == 0) {
                ToastMgr.show("新手任务还未全部完成，完成后才可领取积分");
                return;
            }
            if (node.taskDetails != null) {
                taskScore += node.taskDetails.integral;
            }
        }
        // The total is worked out here from the loaded list and handed over as a single number.
        presenter.getNewHandTaskRouteScore(taskScore);
    }
}
