/*
 * Presenter for a screen that publishes a talent show post. It relays media-editing and camera
 * events from the RxBus to the view, loads the user's talent tags, fetches an upload token, checks
 * the form and submits the post. The three API clients are created in onViewAttach, so every
 * request method needs the view to be attached first. All subscriptions and requests are bound to
 * the presenter lifecycle through bindToLifeCycle. The two calls that show a loading indicator
 * hide it again in their success, operation-error and error callbacks.
 */
package com.bm.zebralife.presenter.talentshow;

import android.text.TextUtils;

import com.bm.zebralife.api.CircleApi;
import com.bm.zebralife.api.QINiuApi;
import com.bm.zebralife.api.TalentApi;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.talentshow.PublishTalentShowActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.bm.zebralife.model.talent.TalentTagBean;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

public class PublishTalentShowActivityPresenter extends BasePresenter<PublishTalentShowActivityView> {

    /**
     * Created in onViewAttach and null before it, so none of the request methods can run earlier.
     */
    private CircleApi mCircleApi;
    private TalentApi mTalentApi;
    private QINiuApi mQINiuApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();

        mCircleApi = ApiFactory.getFactory().create(CircleApi.class);
        mTalentApi = ApiFactory.getFactory().create(TalentApi.class);
        mQINiuApi = ApiFactory.getFactory().create(QINiuApi.class);

        // Each of the five subscriptions forwards one bus tag to one view callback and ignores the
        // event payload, except VIDEO_EDIT_FINISH, which passes its videoPathStr on.
        RxBus.getDefault().toObservable(EventClass.class, EventTag.GIVE_UP_MEDIA_EDIT)
                .compose(this.<EventClass>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                    @Override
                    public void receive(EventClass ec) {
                        getView().onMediaEditGiveUp();
                    }
                });

        // VideoRecordActivityPresenter listens to the same tag, so one send reaches both
        // presenters while both are subscribed.
        RxBus.getDefault().toObservable(EventClass.class, EventTag.VIDEO_EDIT_FINISH)
                .compose(this.<EventClass>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                    @Override
                    public void receive(EventClass ec) {
                        getView().onVideoEditFinish(ec.videoPathStr);
                    }
                });

        RxBus.getDefault().toObservable(EventClass.class, EventTag.UPLOAD_FROM_ALBUM)
                .compose(this.<EventClass>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                    @Override
                    public void receive(EventClass ec) {
                        getView().uploadFromAlbum();
                    }
                });

        RxBus.getDefault().toObservable(EventClass.class, EventTag.TAKE_PIC_WITH_SYSTEM_CAMERA)
                .compose(this.<EventClass>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                    @Override
                    public void receive(EventClass ec) {
                        getView().takePicWithCamera();
                    }
                });

        RxBus.getDefault().toObservable(EventClass.class, EventTag.CLOSE_PUBLISH_TALENT_SHOW)
                .compose(this.<EventClass>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                    @Override
                    public void receive(EventClass ec) {
                        getView().onFinishClick();
                    }
                });

    }

    /**
     * Fetches the current user's talent tags and gives the view only the tags whose status is 2,
     * in server order. For example, statuses [1, 2, 2, 3] give a two-element list. This call shows
     * no loading indicator.
     */
    public void getUserTalentTag() {
        mTalentApi.getUserTalentTag(UserHelper.getUserId())
                .compose(new ResponseTransformer<BaseData<BaseListData<TalentTagBean>>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<BaseListData<TalentTagBean>>>() {
                    @Override
                    public void success(BaseData<BaseListData<TalentTagBean>> data) {

                        // A new list is built, so the response list itself is not modified.
                        List<TalentTagBean> list = new ArrayList<>();
                        for (TalentTagBean bean : data.data.list) {
                            if (bean.status == 2) {
                                list.add(bean);
                            }
                        }
                        getView().onMyInterestLabelGet(list);
                    }
                });
    }

    /**
     * Sends the post for the current user. tagId is turned into a decimal string, so 7 is sent as
     * "7", and the other fields are passed as given. This method checks none of its arguments; the
     * form rules are in legalJudge.
     */
    public void publishCircle(String title, String content, int tagId, String mediaUrls, String videoUrl,
                              String coverUrl, String coverWidth, String coverHeight, String isTask) {
        // On success the loading indicator is hidden after the view is told; on an error it is
        // hidden and a toast is shown here.
        view.showLoading();
        mCircleApi.publishCircle(UserHelper.getUserId(), title, content,
                "" + tagId, mediaUrls, videoUrl, coverUrl, coverWidth, coverHeight, isTask)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>() {
                    @Override
                    public void success(BaseData data) {
                        getView().onPublishSuccess();
                        view.hideLoading();
                    }

                    @Override
                    public boolean operationError(BaseData data, int errCode, String message) {
                        view.hideLoading();
                        ToastMgr.show(message);
                        // The base handler's result is returned unchanged after the indicator is
                        // hidden and the server message shown.
                        return super.operationError(data, errCode, message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        super.onError(e);
                    }
                });
    }

    /**
     * Requests an upload token from QINiuApi and passes the token string in data.data to the view;
     * loading is handled as in publishCircle.
     */
    public void getQiNiuUploadToken() {
        view.showLoading();
        mQINiuApi.getQiNiuUploadToken()
                .compose(new ResponseTransformer<BaseData<String>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<String>>() {
                    @Override
                    public void success(BaseData<String> data) {
                        getView().onTokenGetSuccess(data.data);
                        view.hideLoading();
                    }

                    @Override
                    public boolean operationError(BaseData data, int errCode, String message) {
                        view.hideLoading();
                        ToastMgr.show(message);
                        return super.operationError(data, errCode, message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        super.onError(e);
                    }
                });
    }

    /**
     * Checks the form in a fixed order (title, then content, then tag) and stops at the first
     * failure with a single toast; -1 means no tag is selected. For example, legalJudge(-1, "",
     * "") shows only the title prompt and returns false, while legalJudge(3, "a", "b") returns
     * true.
     */
    public boolean legalJudge(int tagId, String title, String content) {
        // TextUtils.isEmpty is true for null or a zero-length string, so a title made only of
        // spaces passes.
        if (TextUtils.isEmpty(title)) {
            ToastMgr.show("请输入达人秀标题");
            return false;
        }

        if (TextUtils.isEmpty(content)) {
            ToastMgr.show("请输入达人秀内容");
            return false;
        }

        if (tagId == -1) {
            ToastMgr.show("请选择达人标签");
            return false;
        }

        return true;
    }

    /**
     * Nothing happens here; all setup is done in onViewAttach.
     */
    @Override
    public void onStart() {

    }
}
