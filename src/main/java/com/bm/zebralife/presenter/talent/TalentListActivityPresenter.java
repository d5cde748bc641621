/*
 * Loads the talent list and the full set of talent tags, saves the user's chosen tags, and follows
 * or unfollows other members, forwarding each result to the attached view. Two API clients are
 * created when the view attaches. Two RxBus subscriptions are set up there as well; they forward
 * login and follow-status events to the view for as long as the lifecycle binding allows. Request
 * methods need onViewAttach to have run first, since they use the clients it creates. Each request
 * composes ResponseTransformer with bindToLifeCycle so its response is tied to that same
 * lifecycle.
 */
package com.bm.zebralife.presenter.talent;

import com.bm.zebralife.api.TalentApi;
import com.bm.zebralife.api.UserApi;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.talent.TalentListActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.bm.zebralife.model.talent.TalentListBean;
import com.bm.zebralife.model.talent.TalentTagBean;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;

public class TalentListActivityPresenter extends BasePresenter<TalentListActivityView> {
    private TalentApi mTalentApi;
    private UserApi mUserApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();

        mTalentApi = ApiFactory.getFactory().create(TalentApi.class);
        mUserApi = ApiFactory.getFactory().create(UserApi.class);

        // Reacts only to EventClass instances sent with the LOGIN_SUCCESS tag. The event's fields
        // are ignored and the view is simply told that a login happened.
        RxBus.getDefault().toObservable(EventClass.class, EventTag.LOGIN_SUCCESS)
                .compose(this.<EventClass>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {

                    @Override
                    public void receive(EventClass eventClass) {
                        getView().onLoginSuccess();
                    }
                });

        // Passes the event's userId and isCareAdd through unchanged, so the list can mirror a
        // follow or unfollow sent under this tag from anywhere.
        RxBus.getDefault().toObservable(EventClass.class, EventTag.USER_CARE_STATUS_CHANGED)
                .compose(this.<EventClass>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {

                    @Override
                    public void receive(EventClass eventClass) {
                        getView().onUserCareStatusChanged(eventClass.userId, eventClass.isCareAdd);
                    }
                });
    }

    @Override
    public void onStart() {

    }

    /**
     * Loading is hidden on success, refusal or failure.
     */
    public void getTalentList() {
        view.showLoading();
        // The list is requested for the signed-in user's id. The view receives data.data.list
        // before loading is hidden.
        mTalentApi.getTalentList(UserHelper.getUserId())
                    .compose(new ResponseTransformer<BaseData<BaseListData<TalentListBean>>>(bindToLifeCycle()))
                        .subscribe(new ResponseSubscriber<BaseData<BaseListData<TalentListBean>>>(view) {

                            @Override
                            public void success(BaseData<BaseListData<TalentListBean>> data) {
                                getView().onTalentListGetSuccess(data.data.list);
                                view.hideLoading();
                            }

                        });
    }

    /**
     * Runs without a loading indicator, and unlike getTalentList its subscriber is built without
     * the view.
     */
    public void getAllTalentTag() {
        mTalentApi.getAllTalentTag(UserHelper.getUserId())
                .compose(new ResponseTransformer<BaseData<BaseListData<TalentTagBean>>>(bindToLifeCycle()))
                        .subscribe(new ResponseSubscriber<BaseData<BaseListData<TalentTagBean>>>() {

                            @Override
                            public void success(BaseData<BaseListData<TalentTagBean>> data) {
                                getView().onAllTalentTahGetSuccess(data.data.list);
                            }

                        });
    }

    /**
     * tagsIds (comma-separated tag ids, e.g. "3,7") is passed through as-is.
     */
    public void orderTalentTag(String tagsIds) {
        view.showLoading();
        // The ids string goes to the server exactly as given, alongside the signed-in user's id.
        mTalentApi.orderTalentTag(UserHelper.getUserId(), tagsIds)
                            .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                                .subscribe(new ResponseSubscriber<BaseData>() {

                                    @Override
                                    public void success(BaseData data) {
                                        getView().onTalentTagOrderSuccess();
                                        view.hideLoading();
                                    }

                                    // On error loading is hidden and the message is toasted.
                                    @Override
                                    public boolean operationError(BaseData data, int code, String msg) {
                                        view.hideLoading();
                                        ToastMgr.show(msg);
                                        return super.operationError(data, code, msg);
                                    }
                                });
    }

    /**
     * Here userId comes from the caller, not from UserHelper, and toMemberId is sent as a decimal
     * string. One endpoint serves both follow and unfollow, so isAddCare only picks which view
     * callback fires on success. For example, isAddCare true with member 42 calls
     * onAddCareSuccess(42).
     */
    public void addOrCancelCare(String userId, int toMemberId, boolean isAddCare) {
        view.showLoading();
        mUserApi.addOrCancelCare(userId, toMemberId+"")
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData>() {

                        @Override
                        public void success(BaseData data) {
                            if (isAddCare) {
                                getView().onAddCareSuccess(toMemberId);
                            } else {
                                getView().onCancelCareSuccess(toMemberId);
                            }
                            view.hideLoading();
                        }

                        // On refusal loading is hidden and the server message is shown. Neither
                        // follow callback fires, so the view is not told of any change.
                        @Override
                        public boolean operationError(BaseData data, int code, String msg) {
                            view.hideLoading();
                            ToastMgr.show(msg);
                            return super.operationError(data, code, msg);
                        }
                    });
    }
}
