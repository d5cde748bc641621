/*
 * Loads the task routes for a given member and hands the list to the view. The task API is built
 * on attach, and the request method needs it.
 */
package com.bm.zebralife.presenter.task;

import com.bm.zebralife.api.TaskApi;
import com.bm.zebralife.interfaces.task.TalentTaskActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.bm.zebralife.model.task.TalentTaskBean;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

public class TalentTaskActivityPresenter extends BasePresenter<TalentTaskActivityView> {

    /**
     * Set in onViewAttach, so getTaskRouteList must not run before attach.
     */
    private TaskApi mTaskApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mTaskApi = ApiFactory.getFactory().create(TaskApi.class);
    }

    @Override
    public void onStart() {

    }

    /**
     * memberId is passed through as given.
     */
    public void getTaskRouteList(String memberId) {
        view.showLoading();
        mTaskApi.getTalentTaskList(memberId)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<BaseListData<TalentTaskBean>>>(view) {
                    @Override
                    public void success(BaseData<BaseListData<TalentTaskBean>> response) {
                        // Only the list inside the paged wrapper is passed on, and loading is
                        // hidden afterwards.
                        getView().onTalentTaskLineGet(response.data.list);
                        view.hideLoading();
                    }
                });
    }
}
