/*
 * Callbacks for a recommended task route screen: the route's task nodes, a reload request, and
 * success notices for receiving the route and getting its score.
 */
package com.bm.zebralife.interfaces.task;

import com.bm.zebralife.model.task.TaskNodeBean;
import com.corelibs.base.BaseView;

import java.util.List;

public interface RecommendTaskLineActivityView extends BaseView {
    void onTaskRouteGetSuccess(List<TaskNodeBean> dataList);

    void refreshData();

    void onTaskRouteReceiveSuccess();

    void onTaskRouteScoreGetSuccess();
}
