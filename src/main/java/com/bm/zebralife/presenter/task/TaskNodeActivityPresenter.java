/*
 * Shows one task node's detail and lets the current user receive that task. onViewAttach creates
 * the TaskApi client and subscribes on RxBus to CIRCLE_PUBLISH_SUCCESS and ADD_FOOTPRINT_SUCCESS,
 * and both events make the view refresh. getTaskNodeDetail passes the loaded TaskNodeBean to
 * onDetailGet. receiveTask takes the user id from UserHelper and reports success through
 * onTaskReceiveSuccess.
 */
package com.bm.zebralife.presenter.task;

import com.bm.zebralife.api.TaskApi;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.task.TaskNodeActivityView;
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

public class TaskNodeActivityPresenter extends BasePresenter<TaskNodeActivityView> {

    private TaskApi mTaskApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        // This client has to exist before getTaskNodeDetail or receiveTask is called.
        mTaskApi = ApiFactory.getFactory().create(TaskApi.class);

        // Either event calls refreshData so the detail reflects the new publish or footprint.
        RxBus.getDefault()
                .toObservable(EventClass.class, EventTag.CIRCLE_PUBLISH_SUCCESS)
                .compose(this.<EventClass>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                    @Override
                    public void receive(EventClass event) {
                        getView().refreshData();
                    }
                });

        RxBus.getDefault()
                .toObservable(EventClass.class, EventTag.ADD_FOOTPRINT_SUCCESS)
                .compose(this.<EventClass>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                    @Override
                    public void receive(EventClass event) {
                        getView().refreshData();
                    }
                });
    }

    @Override
    public void onStart() {

    }

    /**
     * Takes the member id from the caller, whereas receiveTask reads it from UserHelper.
     */
    public void getTaskNodeDetail(String memberId, String taskNodeId) {
        view.showLoading();
        mTaskApi
                .getTaskNodeDetail(memberId, taskNodeId)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<TaskNodeBean>>(view) {
                    @Override
                    public void success(BaseData<TaskNodeBean> data) {
                        getView().onDetailGet(data.data);

                        view.hideLoading();
                    }
                });
    }

    public void receiveTask(String taskNodeId) {
        view.showLoading();
        String memberId = UserHelper.getUserId();
        mTaskApi
                .receiveTask(memberId, taskNodeId)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>() {
                    @Override
                    public void success(BaseData data) {
                        getView().onTaskReceiveSuccess();

                        view.hideLoading();
                    }

                    @Override
                    public boolean operationError(BaseData data, int code, String message) {
                        // On a failed response the server's message is toasted and loading is
                        // hidden here; the default handling then supplies the return value.
                        ToastMgr.show(message);
                        view.hideLoading();
                        return super.operationError(data, code, message);
                    }
                });
    }
}
