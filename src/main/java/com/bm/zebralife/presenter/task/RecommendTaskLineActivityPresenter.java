/*
 * Loads a member's task routes and flattens them into one node list for the view. It also lets the
 * member receive a route or ask for its score. onViewAttach creates the TaskApi client and
 * subscribes on RxBus to CIRCLE_PUBLISH_SUCCESS and ADD_FOOTPRINT_SUCCESS, and each of these
 * events makes the view refresh. The request methods use that client, so they must run after
 * attach. Each request shows loading; on success it calls a view callback and then hides loading.
 */
package com.bm.zebralife.presenter.task;

import com.bm.zebralife.api.TaskApi;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.task.RecommendTaskLineActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.bm.zebralife.model.task.TaskNodeBean;
import com.bm.zebralife.model.task.TaskRouteBean;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

public class RecommendTaskLineActivityPresenter extends BasePresenter<RecommendTaskLineActivityView> {

    /**
     * Set in onViewAttach and used by all three request methods.
     */
    private TaskApi mTaskApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mTaskApi = ApiFactory.getFactory().create(TaskApi.class);

        // A circle publish or a new footprint reported elsewhere makes this screen reload through
        // refreshData.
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

    public void getTaskRouteList(String memberId) {
        view.showLoading();
        mTaskApi
                .getTaskRouteList(memberId)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<BaseListData<TaskRouteBean>>>(view) {
                    @Override
                    public void success(BaseData<BaseListData<TaskRouteBean>> data) {
                        // Flattens routes into their nodes and copies the route's fields onto each
                        // node, so every row carries its route's data.
                        List<TaskNodeBean> nodes = new ArrayList<>();

                        for (int i = 0; i < data.data.list.size(); i++) {
                            for (int j = 0; j < data.data.list.get(i).taskNodes.size(); j++) {
                                // Marks each node's place in its route. For a route with 3 nodes,
                                // node 0 gets isFirst and node 2 gets isLast. A one-node route
                                // sets both flags on that node, and a route with no nodes adds
                                // nothing.
                                if (j == 0) {
                                    data.data.list.get(i).taskNodes.get(j).isFirst = true;
                                }
                                if (j == (data.data.list.get(i).taskNodes.size() - 1)) {
                                    data.data.list.get(i).taskNodes.get(j).isLast = true;
                                }
                                // Overwrites the node's own id with the route id, so any node read
                                // from this list reports its route's id.
                                data.data.list.get(i).taskNodes.get(j).id = data.data.list.get(i).id;
                                data.data.list.get(i).taskNodes.get(j).status = data.data.list.get(i).status;
                                data.data.list.get(i).taskNodes.get(j).name = data.data.list.get(i).name;
                                data.data.list.get(i).taskNodes.get(j).img = data.data.list.get(i).img;
                                data.data.list.get(i).taskNodes.get(j).integral = data.data.list.get(i).integral;
                                data.data.list.get(i).taskNodes.get(j).introduction = data.data.list.get(i).introduction;
                                // Nodes are appended in route order, then in node order within
                                // each route.
                                nodes.add(data.data.list.get(i).taskNodes.get(j));
                            }
                        }

                        getView().onTaskRouteGetSuccess(nodes);

                        view.hideLoading();
                    }
                });
    }

    /**
     * Receives the given route for the member and reports success through
     * onTaskRouteReceiveSuccess.
     */
    public void receiveTaskRoute(String memberId, String taskRouteId) {
        view.showLoading();
        mTaskApi
                .receiveTaskRoute(memberId, taskRouteId)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData data) {
                        getView().onTaskRouteReceiveSuccess();

                        view.hideLoading();
                    }
                });
    }

    /**
     * Requests the score for a route. Unlike the other calls, its ResponseSubscriber is built
     * without the view.
     */
    public void getTaskRouteScore(String memberId, String taskRouteId) {
        view.showLoading();
        mTaskApi
                .getTaskRouteScore(memberId, taskRouteId)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>() {
                    @Override
                    public void success(BaseData data) {
                        getView().onTaskRouteScoreGetSuccess();

                        view.hideLoading();
                    }

                    @Override
                    public boolean operationError(BaseData data, int code, String message) {
                        // Shows the server's message as a toast, then returns whatever the default
                        // error handling returns.
                        ToastMgr.show(message);
                        return super.operationError(data, code, message);
                    }
                });
    }
}
