/*
 * Shows the user's talent task routes as cards. init builds the adapter with the screen width and
 * requests the routes for the current user id. onTalentTaskLineGet replaces the list with the
 * result. The adapter calls back through TaskRouteOperation: goTaskNodeDetail opens the node's
 * task list page, and goDetailDescription opens a web page with the description.
 */
package com.bm.zebralife.view.task;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.bm.zebralife.R;
import com.bm.zebralife.adapter.task.TalentTaskRouteAdapter;
import com.bm.zebralife.interfaces.task.TalentTaskActivityView;
import com.bm.zebralife.model.task.TalentTaskBean;
import com.bm.zebralife.presenter.task.TalentTaskActivityPresenter;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.view.common.WebActivity;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;

import java.util.List;

/**
 * 达人任务: the task nodes of the talents as cards; a card opens its node, its description link
 * opens the node's introduction.
 */
public class TalentTaskActivity extends BaseActivity<TalentTaskActivityView, TalentTaskActivityPresenter> implements TalentTaskActivityView, TalentTaskRouteAdapter.TaskRouteOperation {

    private TitleBarSimple title;
    private ListView lvTaskRoute;

    /**
     * Created once in init; every later result goes through its replaceAll.
     */
    private TalentTaskRouteAdapter mTalentTaskRouteAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.task_activity_talent_task;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        title = (TitleBarSimple) findViewById(R.id.title);
        lvTaskRoute = (ListView) findViewById(R.id.lv_task_route);

        title.setTitle("达人任务");
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);

        // The screen width is handed to the adapter for laying out the cards.
        mTalentTaskRouteAdapter = new TalentTaskRouteAdapter(getViewContext(), R.layout.task_activity_talent_task_item, this,
                getWindowManager().getDefaultDisplay().getWidth());
        lvTaskRoute.setAdapter(mTalentTaskRouteAdapter);

        // The request is tied to the user id saved at the time the page opens.
        presenter.getTaskRouteList(UserHelper.getUserId());
    }

    @Override
    protected TalentTaskActivityPresenter createPresenter() {
        return new TalentTaskActivityPresenter();
    }

    /**
     * 达人任务获取成功
     */
    @Override
    public void onTalentTaskLineGet(List<TalentTaskBean> talentTaskBeanList) {
        // The whole list is replaced, never appended.
        mTalentTaskRouteAdapter.replaceAll(talentTaskBeanList);
    }

    /**
     * 查看详情介绍
     */
    @Override
    public void goDetailDescription(String description) {
        // The description string is passed as the fourth argument, next to the page title "详情介绍".
        startActivity(WebActivity.getLaunchIntent(getViewContext(), "详情介绍", "", description, false));
    }

    /**
     * 查看任务节点
     */
    @Override
    public void goTaskNodeDetail(String taskDetailId) {
        // The id is passed as the task node id that TaskNodeBaseActivity reads from the
        // "task_node_id" extra.
        startActivity(TalentTaskListActivity.getLunchIntent(getViewContext(), taskDetailId));
    }
}
