/*
 * Declares what a paginated task list view handles: a refresh, clearing, a page of task node beans
 * with a last flag, and deletion by position.
 */
package com.bm.zebralife.interfaces.usercenter.mytask;

import com.bm.zebralife.model.task.TaskNodeTaskBean;
import com.corelibs.base.BasePaginationView;

import java.util.List;

public interface TaskStatusFragmentView extends BasePaginationView {

    void refreshData();

    void clearList();

    void onMyReceiveTaskListGet(List<TaskNodeTaskBean> myTaskList, boolean last);

    void onTaskDeleteSuccess(int position);
}
