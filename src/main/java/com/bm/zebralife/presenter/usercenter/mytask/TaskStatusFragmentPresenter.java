/*
 * Loads the signed-in user's received tasks page by page, filtered by a status string, and lets
 * the view delete one task by id. onViewAttach must run first: it creates the TaskApi that both
 * requests use, and it subscribes to two RxBus events that each ask the view to refresh its list.
 * Those subscriptions are bound to the presenter lifecycle.
 */
package com.bm.zebralife.presenter.usercenter.mytask;

import com.bm.zebralife.api.TaskApi;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.usercenter.mytask.TaskStatusFragmentView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.bm.zebralife.model.task.TaskNodeTaskBean;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.pagination.presenter.PagePresenter;
import com.corelibs.subscriber.PaginationSubscriber;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.rxbus.RxBus;

import java.util.List;

public class TaskStatusFragmentPresenter extends PagePresenter<TaskStatusFragmentView> {

    /**
     * Set only in onViewAttach, so both requests depend on the view having been attached.
     */
    private TaskApi mTaskApi;

    @Override protected void onViewAttach() {
        super.onViewAttach();

        mTaskApi = ApiFactory.getFactory().create(TaskApi.class);

        //刷新列表
        RxBus.getDefault().toObservable(EventClass.class, EventTag.CIRCLE_PUBLISH_SUCCESS)
                .compose(bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                    @Override public void receive(EventClass ec) {
                        // Both events lead to the same view refresh, and the event payload is not
                        // read.
                        getView().refreshData();
                    }
                });

        //刷新列表
        RxBus.getDefault().toObservable(EventClass.class, EventTag.ADD_FOOTPRINT_SUCCESS)
                .compose(bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                    @Override public void receive(EventClass ec) {
                        getView().refreshData();
                    }
                });
    }

    @Override public void onStart() {

    }

    /**
     * 分页获取我的任务列表
     */
    public void getMyReceivedTask(String status,boolean isRefresh) {
        // When doPagination returns false the call ends here, with no request and no change to the
        // view.
        if (!doPagination(isRefresh)) return;
        if (isRefresh) {
            view.showLoading();
            // A refresh shows loading and empties the view's list before the request, so the new
            // first page is not shown after earlier rows.
            getView().clearList();
        }
        // Page number and page size go out as strings, together with the current user id and the
        // caller's status filter.
        mTaskApi.getMyReceivedTask(getPageNo() + "", getPageSize() + "",UserHelper.getUserId(), status)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new PaginationSubscriber<BaseData<BaseListData<TaskNodeTaskBean>>>(view, this, isRefresh) {
                    @Override
                    protected void onDataNotNull(BaseData<BaseListData<TaskNodeTaskBean>> data) {
                        // The refresh flag is passed on so the view can tell a first page from a
                        // later one.
                        getView().onMyReceiveTaskListGet(data.data.list,isRefresh);
                    }

                    @Override
                    protected Object getCondition(BaseData<BaseListData<TaskNodeTaskBean>> data, boolean dataNotNull) {
                        // The total page count from the response is what the pagination subscriber
                        // gets back as its condition.
                        return data.data.totalPage;
                    }

                    @Override
                    protected List getListResult(BaseData<BaseListData<TaskNodeTaskBean>> data, boolean dataNotNull) {
                        return data.data.list != null ? data.data.list: null;
                    }
                });
    }

    /**
     * 删除任务
     */
    public void deleteMyTask(final int taskId){
        mTaskApi.deleteMyTask(UserHelper.getUserId(),taskId + "")
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>() {
                    @Override
                    public void success(BaseData data) {
                        // The captured taskId is handed back to the view on success, and the list
                        // is not reloaded here.
                        getView().onTaskDeleteSuccess(taskId);
                    }
                });
    }

}
