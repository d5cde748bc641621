/*
 * Lists recommended task routes and their nodes, and lets the user take a route, open a node or
 * claim a route's points. init builds the adapter with this activity as its TaskRouteOperation
 * callback and asks the presenter for the list; onTaskRouteGetSuccess puts the result into the
 * adapter. Route and points requests go to the presenter with the saved user id, and after taking
 * a route or claiming points the list is requested again so row states refresh. Callbacks that
 * take a position read the adapter's current items by that index.
 */
package com.bm.zebralife.view.task;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.zebralife.R;
import com.bm.zebralife.adapter.task.RecommendTaskRouteAdapter;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.task.RecommendTaskLineActivityView;
import com.bm.zebralife.model.task.TaskNodeBean;
import com.bm.zebralife.presenter.task.RecommendTaskLineActivityPresenter;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.view.common.WebActivity;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;

import java.util.List;

/**
 * 推荐路线
 */
public class RecommendTaskLineActivity extends BaseActivity<RecommendTaskLineActivityView, RecommendTaskLineActivityPresenter> implements RecommendTaskLineActivityView, RecommendTaskRouteAdapter.TaskRouteOperation {

    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.lv_task_route)
    ListView lvTaskRoute;
    /**
     * Holds the rows shown; positions passed to the callbacks index into it.
     */
    private RecommendTaskRouteAdapter mRecommendTaskRouteAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.task_activity_recommend_task;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setTitle("推荐路线");
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);
        // The adapter gets the row layout id, this activity as its action callback and the display
        // width in pixels.
        mRecommendTaskRouteAdapter = new RecommendTaskRouteAdapter(getViewContext(), R.layout.task_activity_recommend_task_route_item, this, getWindowManager().getDefaultDisplay().getWidth());
        lvTaskRoute.setAdapter(mRecommendTaskRouteAdapter);
        // Loads the routes for the saved user as soon as the screen opens.
        presenter.getTaskRouteList(UserHelper.getUserId());
    }

    @Override
    protected RecommendTaskLineActivityPresenter createPresenter() {
        return new RecommendTaskLineActivityPresenter();
    }

    /**
     * 任务路线获取成功后调用
     */
    @Override
    public void onTaskRouteGetSuccess(List<TaskNodeBean> list) {
        // replaceAll swaps in the new list, so positions from earlier rows now point into this
        // one.
        mRecommendTaskRouteAdapter.replaceAll(list);
    }

    /**
     * 任务路线领取成功后调用
     */
    @Override
    public void onTaskRouteReceiveSuccess() {
        // The list is fetched again so rows show their new state, then the toast appears.
        presenter.getTaskRouteList(UserHelper.getUserId());
        ToastMgr.show("成功");
    }

    /**
     * 积分领取成功
     */
    @Override
    public void onTaskRouteScoreGetSuccess() {
        // Reloading refreshes the route after points are claimed; on the event the main screen
        // reloads the saved user's points.
        presenter.getTaskRouteList(UserHelper.getUserId());
        RxBus.getDefault().send(new EventClass(), EventTag.USER_INFO_CHANGED);
        ToastMgr.show("积分领取成功");
    }

    /**
     * 刷新路线列表
     */
    @Override
    public void refreshData() {
        presenter.getTaskRouteList(UserHelper.getUserId());

    }

    /**
     * 接任务
     */
    @Override
    public void receiveTask(String taskRouteId) {
        // Takes the route for the saved user; the row supplies the route id as text.
        presenter.receiveTaskRoute(UserHelper.getUserId(), taskRouteId);
    }

    /**
     * 查看任务节点
     */
    @Override
    public void goTaskNodeDetail(int position) {
        // A null status marks a route not yet taken; a taken row opens its node screen with
        // taskNodeId as text, otherwise a dialog offers to take the route first.
        if (mRecommendTaskRouteAdapter.getItem(position).status != null) {
            startActivity(TaskNodeActivity.getLunchIntent(getViewContext(), mRecommendTaskRouteAdapter.getItem(position).taskNodeId + ""));
        } else {
            new MaterialDialog.Builder(getViewContext())
                    .canceledOnTouchOutside(false)
                    .content("您还未接此任务路线，请先接任务路线")
                    .negativeColor(getResources().getColor(R.color.text_blue))
                    .positiveColor(getResources().getColor(R.color.text_orange))
                    .positiveText("接任务")
                    .negativeText("取消")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                            // Taking the route here uses the row's route id, the same request
                            // receiveTask sends.
                            presenter.receiveTaskRoute(UserHelper.getUserId(), mRecommendTaskRouteAdapter.getItem(position).id + "");
                        }
                    })
                    .show();
        }
    }

    /**
     * 领取积分
     */
    @Override
    public void getScore(int position) {
        // Scans every row with the same route id as the tapped one, the tapped row included; one
        // row with isAccomplish 0 blocks the claim. For example, rows with id 7 marked 1, 1 and 0
        // block a tap on any of them, while a lone row with id 9 marked 1 allows it.
        boolean ifCanGetScore = true;
        for (int i = 0; i < mRecommendTaskRouteAdapter.getCount(); i++) {
            if (mRecommendTaskRouteAdapter.getItem(i).id == mRecommendTaskRouteAdapter.getItem(position).id) {
                if (mRecommendTaskRouteAdapter.getItem(i).isAccomplish == 0) {
                    ifCanGetScore = false;
                    break;
                }
            }
        }
        if (ifCanGetScore) {
            presenter.getTaskRouteScore(UserHelper.getUserId(), mRecommendTaskRouteAdapter.getItem(position).id + "");
        } else {
            // When blocked, only an informational dialog is shown; its button handler is empty, so
            // nothing is requested.
            new MaterialDialog.Builder(getViewContext())
                    .canceledOnTouchOutside(false)
                    .content("此路线中您还有任务未完成，暂不可领取")
                    .negativeColor(getResources().getColor(R.color.text_blue))
                    .positiveColor(getResources().getColor(R.color.text_orange))
                    .positiveText("知道")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                        }
                    })
                    .show();
        }

    }

    /**
     * 查看详情介绍
     */
    @Override
    public void goDetailDescription(String descriptionStr) {
        // The description text is passed unchanged to WebActivity along with the heading 详情介绍.
        startActivity(WebActivity.getLaunchIntent(getViewContext(),
                "详情介绍", "", descriptionStr, false));
    }

}
