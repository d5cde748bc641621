/*
 * Backs a task-node detail screen: it fetches one node's detail and lets the signed-in user take a
 * node. It also reloads the view whenever a circle post or a footprint is reported on the bus. The
 * task API and both bus subscriptions are set up in onViewAttach and bound to the view's
 * lifecycle, so the request methods depend on attach having run.
 */
package com.bm.zebralife.presenter.task;

import com.bm.zebralife.api.TaskApi;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.task.TalentTaskListActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.task.TaskNodeBean;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;

public class TalentTaskListActivityPresenter extends BasePresenter<TalentTaskListActivityView> {

    private TaskApi mTaskApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mTaskApi = ApiFactory.getFactory().create(TaskApi.class);
        // The circle-publish and footprint-add events both only ask the view to refreshData;
        // nothing is read from the event object itself.
        RxBus.getDefault().toObservable(EventClass.class, EventTag.CIRCLE_PUBLISH_SUCCESS).compose(bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                    @Override
                    public void receive(EventClass eventClass) {
                        getView().refreshData();
                    }
                });
        RxBus.getDefault().toObservable(EventClass.class, EventTag.ADD_FOOTPRINT_SUCCESS).compose(bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                    @Override
                    public void receive(EventClass eventClass) {
                        getView().refreshData();
                    }
                });

    }

    @Override
    public void onStart() {

    }

    /**
     * Loads one task node as seen by the given member.
     */
    public void getTaskNodeDetail(String memberId, String taskNodeId) {
        view.showLoading();
        mTaskApi.getTaskNodeDetail(memberId,taskNodeId)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<TaskNodeBean>>(view) {
                    @Override
                    public void success(BaseData<TaskNodeBean> response) {
                        getView().onDetailGet(response.data);
                        view.hideLoading();
                    }
                });
    }

    /**
     * Takes the node for the signed-in user from UserHelper, unlike getTaskNodeDetail, which uses
     * whatever memberId it is given.
     */
    public void receiveTask(String nodeId) {
        view.showLoading();
        mTaskApi.receiveTask(UserHelper.getUserId(),nodeId)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>() {
                    @Override
                    public void success(BaseData response) {
                        // The view is told of success before loading is hidden.
                        getView().onTaskReceiveSuccess();
                        view.hideLoading();
                    }

                    @Override
                    public boolean operationError(BaseData response, int code, String errorMessage) {
                        // On an error response the server's message is toasted and loading hidden,
                        // then the default handling's result is returned.
                        ToastMgr.show(errorMessage);
                        view.hideLoading();
                        return super.operationError(response, code, errorMessage);
                    }
                });
    }
}
