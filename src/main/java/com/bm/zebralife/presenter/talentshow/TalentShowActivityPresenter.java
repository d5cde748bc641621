/*
 * Presenter for a talent show list: it loads all talent tags, saves the user's chosen tags, pages
 * through posts filtered by a tag, adds likes and listens for bus events from other screens. It
 * extends PagePresenter, whose doPagination, getPageNo and getPageSize drive getCircleList
 * together with the PaginationSubscriber. Both API clients are created in onViewAttach before
 * registerEvent subscribes, so the requests need the view to be attached. Like and delete events
 * sent by TalentShowDetailActivityPresenter arrive here and reach the view as post ids.
 */
package com.bm.zebralife.presenter.talentshow;

import com.bm.zebralife.api.CircleApi;
import com.bm.zebralife.api.TalentApi;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.talentshow.TalentShowActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.bm.zebralife.model.talent.TalentTagBean;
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

public class TalentShowActivityPresenter extends PagePresenter<TalentShowActivityView> {

    private CircleApi mCircleApi;
    private TalentApi mTalentApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();

        mCircleApi = ApiFactory.getFactory().create(CircleApi.class);
        mTalentApi = ApiFactory.getFactory().create(TalentApi.class);

        registerEvent();

    }

    /**
     * Loads every talent tag for the current user, passes data.data.list straight to the view and
     * then hides the loading indicator.
     */
    public void getAllTalentTag() {
        view.showLoading();
        mTalentApi.getAllTalentTag(UserHelper.getUserId())
                .compose(new ResponseTransformer<BaseData<BaseListData<TalentTagBean>>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<BaseListData<TalentTagBean>>>(view) {
                    @Override
                    public void success(BaseData<BaseListData<TalentTagBean>> data) {
                        getView().onAllTalentTahGetSuccess(data.data.list);
                        view.hideLoading();
                    }

                });
    }

    /**
     * tagIds is sent unchanged as one string. On success the view is asked to reload its data; an
     * operation error is shown as a toast before the base handler's result is returned.
     */
    public void orderTalentTag(String tagIds) {

        view.showLoading();
        mTalentApi.orderTalentTag(UserHelper.getUserId(), tagIds)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>() {
                    @Override
                    public void success(BaseData data) {
                        getView().refreshData();
                        view.hideLoading();
                    }

                    @Override
                    public boolean operationError(BaseData data, int errCode, String message) {
                        ToastMgr.show(message);
                        return super.operationError(data, errCode, message);
                    }
                });
    }

    /**
     * Loads one page of posts for talentTagId, where isRefresh chooses between a fresh load and a
     * further page as doPagination decides. Page number and size are sent as strings, so page 2
     * with size 10 goes out as "2" and "10".
     */
    public void getCircleList(int talentTagId, boolean isRefresh) {

        //开始分页
        if (!doPagination(isRefresh)) {
            // When doPagination returns false the call ends here, with no request and no change to
            // the list.
            return;
        }

        //清空之前的缓存
        if (isRefresh) {
            // On refresh the old items are cleared before the request, so the new first page does
            // not follow stale entries.
            view.showLoading();
            getView().clearList();
        }

        mCircleApi.getCircleList("" + getPageNo(), "" + getPageSize(), "" + talentTagId, UserHelper.getUserId())
                .compose(new ResponseTransformer<BaseData<BaseListData<TalentShowBean>>>(bindToLifeCycle()))
                .subscribe(new PaginationSubscriber<BaseData<BaseListData<TalentShowBean>>>(view, this, isRefresh) {
                    @Override
                    protected void onDataNotNull(BaseData<BaseListData<TalentShowBean>> data) {
                        getView().onCircleListGetSuccess(data.data.list);
                    }

                    @Override
                    protected Object getCondition(BaseData<BaseListData<TalentShowBean>> data, boolean dataNotNull) {
                        // The total page count from the response is handed to the pagination
                        // subscriber as its condition.
                        return data.data.totalPage;
                    }

                    @Override
                    protected List getListResult(BaseData<BaseListData<TalentShowBean>> data, boolean dataNotNull) {
                        // The list is returned whenever it is present, whatever dataNotNull says;
                        // a missing list gives null.
                        if (data.data.list != null) {
                            return data.data.list;
                        }
                        return null;
                    }
                });
    }

    /**
     * Likes a post, then tells the view which circleId succeeded and shows a success toast.
     * circleId is final so the callback can read it.
     */
    public void addCircleLike(final int circleId) {
        mCircleApi.addCircleLike(UserHelper.getUserId(), "" + circleId)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>() {
                    @Override
                    public void success(BaseData data) {
                        getView().onCircleAddLikeSuccess(circleId);
                        ToastMgr.show("点赞成功");
                    }

                    @Override
                    public boolean operationError(BaseData data, int errCode, String message) {
                        ToastMgr.show(message);
                        return super.operationError(data, errCode, message);
                    }
                });
    }

    /**
     * Subscribes to three bus tags for the presenter's lifecycle. A login triggers a data refresh,
     * and like or delete events pass the post id carried in the event to the view.
     */
    private void registerEvent() {
        RxBus.getDefault().toObservable(EventClass.class, EventTag.LOGIN_SUCCESS)
                .compose(this.<EventClass>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                    @Override
                    public void receive(EventClass ec) {
                        getView().refreshData();
                    }
                });

        RxBus.getDefault().toObservable(EventClass.class, EventTag.ADD_TALENT_SHOW_LIKE_SUCCESS)
                .compose(this.<EventClass>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                    @Override
                    public void receive(EventClass ec) {
                        getView().onTalentShowAddLikeSuccess(ec.talentShowLikeId);
                    }
                });

        RxBus.getDefault().toObservable(EventClass.class, EventTag.DELETE_TALENT_SHOW_SUCCESS)
                .compose(this.<EventClass>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                    @Override
                    public void receive(EventClass ec) {
                        getView().onTalentShowDeleteSuccess(ec.talentShowDeleteId);
                    }
                });
    }

    /**
     * Nothing is done here; setup happens in onViewAttach.
     */
    @Override
    public void onStart() {
    }
}
