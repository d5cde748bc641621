/*
 * Lists talent show posts tied to the signed-in user, either through getCircleListOfUser or
 * getCircleListOfLiked, and lets the user delete and like posts. Both list loaders take page
 * number and size from the same PagePresenter state and report to the same view callbacks. Three
 * RxBus subscriptions made in onViewAttach keep the view current when a post is published, liked
 * or deleted. The API client is created there too, so requests must follow view attachment.
 */
package com.bm.zebralife.presenter.talentshow;

import com.bm.zebralife.api.CircleApi;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.talentshow.MyTalentShowActivityView;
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

public class MyTalentShowActivityPresenter extends PagePresenter<MyTalentShowActivityView> {
    private CircleApi mCircleApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();

        mCircleApi = ApiFactory.getFactory().create(CircleApi.class);

        // A CIRCLE_PUBLISH_SUCCESS event is reported to the view through onCirclePublished, and
        // the event body is not read.
        RxBus.getDefault().toObservable(EventClass.class, EventTag.CIRCLE_PUBLISH_SUCCESS)
                .compose(this.<EventClass>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {

                    @Override
                    public void receive(EventClass eventClass) {
                        getView().onCirclePublished();
                    }
                });

        // The liked post's id travels in talentShowLikeId.
        RxBus.getDefault().toObservable(EventClass.class, EventTag.ADD_TALENT_SHOW_LIKE_SUCCESS)
                .compose(this.<EventClass>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {

                    @Override
                    public void receive(EventClass eventClass) {
                        getView().onTalentShowAddLikeSuccess(eventClass.talentShowLikeId);
                    }
                });

        // This tag is also sent by deleteCircle below. So if the bus delivers to this subscriber,
        // a local delete gives the view both onCircleDeleteSuccess and onTalentShowDeleteSuccess
        // for the same id.
        RxBus.getDefault().toObservable(EventClass.class, EventTag.DELETE_TALENT_SHOW_SUCCESS)
                .compose(this.<EventClass>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {

                    @Override
                    public void receive(EventClass eventClass) {
                        getView().onTalentShowDeleteSuccess(eventClass.talentShowDeleteId);
                    }
                });
    }

    @Override
    public void onStart() {

    }

    public void getCircleList(final boolean isRefresh) {
        if (!doPagination(isRefresh)) {
            return;
        }

        if (isRefresh) {
            view.showLoading();
            getView().clearList();
        }

        // Page number and size go as decimal strings, and the signed-in user's id fills both user
        // arguments.
        mCircleApi.getCircleListOfUser(getPageNo()+"", getPageSize()+"", UserHelper.getUserId(), UserHelper.getUserId())
                .compose(new ResponseTransformer<BaseData<BaseListData<TalentShowBean>>>(bindToLifeCycle()))
                .subscribe(new PaginationSubscriber<BaseData<BaseListData<TalentShowBean>>>(view, this, isRefresh) {

                    @Override
                    protected void onDataNotNull(BaseData<BaseListData<TalentShowBean>> data) {
                        getView().onCircleListGetSuccess(data.data.list);
                    }

                    @Override
                    protected Object getCondition(BaseData<BaseListData<TalentShowBean>> data, boolean dataNotNull) {
                        // totalPage serves as the paging condition, just as in
                        // getCircleListOfLiked.
                        return data.data.totalPage;
                    }

                    @Override
                    protected List getListResult(BaseData<BaseListData<TalentShowBean>> data, boolean dataNotNull) {
                        // A null list is returned as null, not as an empty list.
                        if (data.data.list != null) {
                            return data.data.list;
                        }
                        return null;
                    }
                });
    }

    /**
     * Follows the same gate, refresh and paging steps as getCircleList, but calls
     * getCircleListOfLiked with a single user id.
     */
    public void getCircleListOfLiked(final boolean isRefresh) {
        if (!doPagination(isRefresh)) {
            return;
        }

        if (isRefresh) {
            view.showLoading();
            getView().clearList();
        }

        mCircleApi.getCircleListOfLiked(getPageNo()+"", getPageSize()+"", UserHelper.getUserId())
                .compose(new ResponseTransformer<BaseData<BaseListData<TalentShowBean>>>(bindToLifeCycle()))
                .subscribe(new PaginationSubscriber<BaseData<BaseListData<TalentShowBean>>>(view, this, isRefresh) {

                    @Override
                    protected void onDataNotNull(BaseData<BaseListData<TalentShowBean>> data) {
                        getView().onCircleListGetSuccess(data.data.list);
                    }

                    @Override
                    protected Object getCondition(BaseData<BaseListData<TalentShowBean>> data, boolean dataNotNull) {
                        return data.data.totalPage;
                    }

                    @Override
                    protected List getListResult(BaseData<BaseListData<TalentShowBean>> data, boolean dataNotNull) {
                        if (data.data.list != null) {
                            return data.data.list;
                        }
                        return null;
                    }
                });
    }

    /**
     * The view is updated first, then the delete is broadcast so other screens drop the post;
     * loading is hidden on success and on failure.
     */
    public void deleteCircle(String userId, final int circleId) {
        view.showLoading();
        // userId comes from the caller, and the post id is sent as a decimal string.
        mCircleApi.deleteCircle(userId, circleId+"")
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {

                    @Override
                    public void success(BaseData data) {
                        getView().onCircleDeleteSuccess(circleId);

                        // Notify other screens that this talent show was deleted
                        EventClass ec = new EventClass();
                        // The id is carried in talentShowDeleteId, the field the
                        // DELETE_TALENT_SHOW_SUCCESS subscriber above reads.
                        ec.talentShowDeleteId = circleId;
                        RxBus.getDefault().send(ec, EventTag.DELETE_TALENT_SHOW_SUCCESS);

                        view.hideLoading();
                    }

                });
    }

    /**
     * Likes update the view directly without a loading indicator and, unlike deleteCircle, send no
     * event. The ADD_TALENT_SHOW_LIKE_SUCCESS subscription therefore reacts only to likes
     * broadcast from elsewhere.
     */
    public void addCircleLike(final int circleId) {
        mCircleApi.addCircleLike(UserHelper.getUserId(), circleId+"")
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>() {

                    @Override
                    public void success(BaseData data) {
                        getView().onCircleAddLikeSuccess(circleId);
                        ToastMgr.show("点赞成功");
                    }

                    @Override
                    public boolean operationError(BaseData data, int code, String msg) {
                        // On refusal the server message is shown and the view is not told of any
                        // like.
                        ToastMgr.show(msg);
                        return super.operationError(data, code, msg);
                    }
                });
    }
}
