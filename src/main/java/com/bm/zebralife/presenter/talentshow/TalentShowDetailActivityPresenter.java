/*
 * Presenter for a single talent show post: it loads the post, likes or deletes it, and follows or
 * unfollows its author. Successful like, delete and follow changes are also sent on the RxBus, and
 * TalentShowActivityPresenter listens for the like and delete tags. This presenter listens for
 * USER_CARE_STATUS_CHANGED itself, so its own follow change also comes back to the view through
 * onUserCareStatusChanged. Both API clients are created in onViewAttach and are null before it.
 */
package com.bm.zebralife.presenter.talentshow;

import com.bm.zebralife.api.CircleApi;
import com.bm.zebralife.api.UserApi;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.talentshow.TalentShowDetailActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.talentshow.TalentShowBean;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;

public class TalentShowDetailActivityPresenter extends BasePresenter<TalentShowDetailActivityView> {

    private CircleApi mCircleApi;
    /**
     * Public, unlike the circle client, but likewise created only in onViewAttach.
     */
    public UserApi mUserApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();

        mCircleApi = ApiFactory.getFactory().create(CircleApi.class);
        mUserApi = ApiFactory.getFactory().create(UserApi.class);

        RxBus.getDefault().toObservable(EventClass.class, EventTag.USER_CARE_STATUS_CHANGED)
                .compose(this.<EventClass>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                    @Override
                    public void receive(EventClass ec) {
                        getView().onUserCareStatusChanged(ec.userId, ec.isCareAdd);
                    }
                });
    }

    /**
     * After the view is told, the post id is sent under ADD_TALENT_SHOW_LIKE_SUCCESS, so a list
     * presenter can mark the same post as liked.
     */
    public void addCircleLike(final int circleId) {
        mCircleApi.addCircleLike(UserHelper.getUserId(), "" + circleId)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>() {
                    @Override
                    public void success(BaseData data) {
                        getView().onCircleAddLikeSuccess();

                        EventClass ec = new EventClass();
                        ec.talentShowLikeId = circleId;
                        RxBus.getDefault().send(ec, EventTag.ADD_TALENT_SHOW_LIKE_SUCCESS);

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
     * talentShowId is passed as given; the loaded post in data.data goes to the view, and then the
     * loading indicator is hidden.
     */
    public void getTalentShowDetail(String talentShowId) {
        view.showLoading();
        mCircleApi.getTalentShowDetail(UserHelper.getUserId(), talentShowId).compose(new ResponseTransformer<BaseData<TalentShowBean>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<TalentShowBean>>(view) {
                    @Override
                    public void success(BaseData<TalentShowBean> data) {
                        getView().onTalentShowDetailGet(data.data);
                        view.hideLoading();
                    }
                });
    }

    /**
     * On success the view is told first, then DELETE_TALENT_SHOW_SUCCESS carries the deleted id to
     * other listeners, and then loading is hidden.
     */
    public void deleteCircle(final int talentShowId) {
        view.showLoading();
        mCircleApi.deleteCircle(UserHelper.getUserId(), "" + talentShowId).compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData data) {
                        getView().onCircleDeleteSuccess();

                        EventClass ec = new EventClass();
                        ec.talentShowDeleteId = talentShowId;
                        RxBus.getDefault().send(ec, EventTag.DELETE_TALENT_SHOW_SUCCESS);
                        view.hideLoading();
                    }
                });
    }

    /**
     * The request sends only the two member ids. isAddCare chooses the toast, the view callback
     * and the event flag after success, so the caller must pass the value that matches the action
     * being made.
     */
    public void addOrCancelCare(String fromMemberId, final String toMemberId, final boolean isAddCare) {
        view.showLoading();
        mUserApi.addOrCancelCare(fromMemberId, toMemberId).compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>() {
                    @Override
                    public void success(BaseData data) {

                        EventClass ec = new EventClass();
                        // toMemberId must be a decimal integer string, for example "42" becomes
                        // 42; any other text makes Integer.valueOf throw NumberFormatException
                        // inside this callback.
                        ec.userId = Integer.valueOf(toMemberId);

                        if (isAddCare) {
                            ToastMgr.show("关注成功");
                            ec.isCareAdd = true;
                            getView().addPeopleCareSuccess();
                        } else {
                            ec.isCareAdd = false;
                            ToastMgr.show("取消成功");
                            getView().cancelPeopleCareSuccess();
                        }
                        // The event is sent after the view callback, and this presenter's own
                        // subscription from onViewAttach also receives it.
                        RxBus.getDefault().send(ec, EventTag.USER_CARE_STATUS_CHANGED);
                        view.hideLoading();
                    }

                    @Override
                    public boolean operationError(BaseData data, int errCode, String message) {
                        view.hideLoading();
                        ToastMgr.show(message);
                        return super.operationError(data, errCode, message);
                    }
                });
    }



    /**
     * Nothing is done here; setup is in onViewAttach.
     */
    @Override
    public void onStart() {

    }
}
