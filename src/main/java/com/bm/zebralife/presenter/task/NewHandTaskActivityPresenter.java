/*
 * Drives a task screen that reloads or closes in response to bus events. On attach it builds the
 * task API and subscribes, for the view's lifetime, to four bus events: three make the view reload
 * and one closes it. getNewHandTask fetches the current user's task nodes for the view.
 * getNewHandTaskRouteScore claims the route's points and then fires the user-info event, so this
 * screen reloads through its own subscription. Both request methods need onViewAttach to have run
 * first, because they use the API it creates.
 */
package com.bm.zebralife.presenter.task;

import com.bm.zebralife.api.TaskApi;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.task.NewHandTaskActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.task.NewHandTaskBean;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;

public class NewHandTaskActivityPresenter extends BasePresenter<NewHandTaskActivityView> {
    /**
     * Assigned in onViewAttach and null before that, so calling either request method earlier
     * throws a NullPointerException.
     */
    private TaskApi mTaskApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mTaskApi = ApiFactory.getFactory().create(TaskApi.class);
        // Each bus subscription is bound to the lifecycle through bindToLifeCycle, so its
        // callbacks stop with the view. The user-info, album-image and circle-publish events carry
        // no data this code reads; each one only calls refreshData.
        RxBus.getDefault().toObservable(EventClass.class, EventTag.USER_INFO_CHANGED).compose(bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                    @Override
                    public void receive(EventClass eventClass) {
                        getView().refreshData();
                    }
                });
        RxBus.getDefault().toObservable(EventClass.class, EventTag.ALBUM_IMAGE_ADD_SUCCESS).compose(bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                    @Override
                    public void receive(EventClass eventClass) {
                        getView().refreshData();
                    }
                });
        RxBus.getDefault().toObservable(EventClass.class, EventTag.CIRCLE_PUBLISH_SUCCESS).compose(bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                    @Override
                    public void receive(EventClass eventClass) {
                        getView().refreshData();
                    }
                });
        // The detail page of a step of type 4 closes itself and asks this screen to close too.
        RxBus.getDefault().toObservable(EventClass.class, "finish_new_hand_task_activity").compose(bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                    @Override
                    public void receive(EventClass eventClass) {
                        getView().finishNewHandTaskActivity();
                    }
                });
    }

    @Override
    public void onStart() {

    }

    /**
     * Shows loading, then hands the task node list to the view.
     */
    public void getNewHandTask() {
        view.showLoading();
        mTaskApi.getNewHandTask(UserHelper.getUserId())
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<NewHandTaskBean>>(view) {
                    @Override
                    public void success(BaseData<NewHandTaskBean> response) {
                        // Only the taskNodes list from the payload reaches the view, and loading
                        // is hidden after the view has it.
                        getView().onNewHandTaskGet(response.data.taskNodes);
                        view.hideLoading();
                    }
                });
    }

    /**
     * taskScore is not sent; the request carries only the current user id. The number is used only
     * in the success toast, so a score of 20 gives a toast starting with 已领取20分.
     */
    public void getNewHandTaskRouteScore(int taskScore) {
        view.showLoading();
        mTaskApi.getNewHandTaskRouteScore(UserHelper.getUserId())
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>() {
                    @Override
                    public void success(BaseData response) {
                        // The event reloads this screen (subscribed above) before the toast, and
                        // the main screen reloads the saved user's points.
                        RxBus.getDefault().send(new EventClass(), EventTag.USER_INFO_CHANGED);
                        ToastMgr.show("已领取" + taskScore + "分,请在个人中心——>积分明细中查看");
                        view.hideLoading();
                    }

                    @Override
                    public boolean operationError(BaseData response, int code, String errorMessage) {
                        // On an error response, loading is hidden and the server's message is
                        // toasted, then the default handling still runs and its result is
                        // returned.
                        view.hideLoading();
                        ToastMgr.show(errorMessage);
                        return super.operationError(response, code, errorMessage);
                    }
                });
    }


}
