/*
 * Loads a paged feed of talent show posts for one talent tag and lets the user like posts, keeping
 * the view in step with likes broadcast elsewhere. Paging state comes from PagePresenter:
 * doPagination gates each request, and getPageNo and getPageSize supply the page.
 * PaginationSubscriber is handed this presenter, and through getCondition and getListResult it
 * receives totalPage and the page's list. The API client and the like-event subscription are
 * created in onViewAttach, so loading must wait for the view to attach.
 */
package com.bm.zebralife.presenter.talentshow;

import com.bm.zebralife.api.CircleApi;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.talentshow.CaredPeoplePublishedCircleActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.bm.zebralife.model.talentshow.TalentShowBean;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.pagination.presenter.PagePresenter;
import com.corelibs.subscriber.PaginationSubscriber;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;

import java.util.List;

public class CaredPeoplePublishedCircleActivityPresenter extends PagePresenter<CaredPeoplePublishedCircleActivityView> {
    private CircleApi mCircleApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();

        mCircleApi = ApiFactory.getFactory().create(CircleApi.class);

        // Likes broadcast with ADD_TALENT_SHOW_LIKE_SUCCESS pass the liked post's id, read from
        // talentShowLikeId, to the view.
        RxBus.getDefault().toObservable(EventClass.class, EventTag.ADD_TALENT_SHOW_LIKE_SUCCESS)
                .compose(this.<EventClass>bindToLifeCycle())
                    .subscribe(new RxBusSubscriber<EventClass>() {

                        @Override
                        public void receive(EventClass eventClass) {
                            getView().onTalentShowAddLikeSuccess(eventClass.talentShowLikeId);
                        }
                    });
    }

    @Override
    public void onStart() {

    }

    public void getCircleList(int talentTagId, final boolean isRefresh) {
        // When doPagination refuses, nothing is requested and the view is left unchanged.
        if (!doPagination(isRefresh)) {
            return;
        }

        // A refresh clears the current rows and shows loading before the request goes out, so the
        // first page fills an empty list.
        if (isRefresh) {
            view.showLoading();
            getView().clearList();
        }

        // Page number, page size and tag id are all sent as decimal strings, followed by the
        // signed-in user's id.
        mCircleApi.getCircleList(getPageNo()+"", getPageSize()+"", talentTagId+"", UserHelper.getUserId())
                .compose(new ResponseTransformer<BaseData<BaseListData<TalentShowBean>>>(bindToLifeCycle()))
                    .subscribe(new PaginationSubscriber<BaseData<BaseListData<TalentShowBean>>>(view, this, isRefresh) {

                        @Override
                        protected void onDataNotNull(BaseData<BaseListData<TalentShowBean>> data) {
                            getView().onCircleListGetSuccess(data.data.list);
                        }

                        @Override
                        protected Object getCondition(BaseData<BaseListData<TalentShowBean>> data, boolean dataNotNull) {
                            // totalPage is handed to PaginationSubscriber as its paging condition.
                            return data.data.totalPage;
                        }

                        @Override
                        protected List getListResult(BaseData<BaseListData<TalentShowBean>> data, boolean dataNotNull) {
                            // A null list is passed on as null, not replaced with an empty list.
                            if (data.data.list != null) {
                                return data.data.list;
                            }
                            return null;
                        }
                    });
    }

    /**
     * A successful like updates the view directly and broadcasts nothing. No loading indicator is
     * shown.
     */
    public void addCircleLike(final int talentShowId) {
        mCircleApi.addCircleLike(UserHelper.getUserId(), talentShowId+"")
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData>() {

                        @Override
                        public void success(BaseData data) {
                            getView().onCircleAddLikeSuccess(talentShowId);
                            ToastMgr.show("点赞成功");
                        }

                        @Override
                        public boolean operationError(BaseData data, int code, String msg) {
                            // On refusal only the server message is shown, and the view's like
                            // state is left untouched.
                            ToastMgr.show(msg);
                            return super.operationError(data, code, msg);
                        }
                    });
    }
}
