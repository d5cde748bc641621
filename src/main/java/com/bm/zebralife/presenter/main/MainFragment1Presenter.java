/*
 * Presenter for the first main fragment: it loads recommended tasks, a fixed list of five function
 * entries, a paginated talent-show feed, likes on circle posts and the user's chat token, passing
 * each result to MainFragment1View. onViewAttach creates the MainFragment1Api, UserApi and
 * CircleApi clients and then registers six RxBus listeners. These tell the view to refresh, log
 * out, react to a city event, or drop or mark a talent show by id. Paging state comes from
 * PagePresenter through doPagination, getPageNo and getPageSize, and every network call is
 * composed with bindToLifeCycle.
 */
package com.bm.zebralife.presenter.main;

import com.bm.zebralife.R;
import com.bm.zebralife.api.CircleApi;
import com.bm.zebralife.api.MainFragment1Api;
import com.bm.zebralife.api.UserApi;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.main.MainFragment1View;
import com.bm.zebralife.model.MainFragment1FunctionTypeBean;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.bm.zebralife.model.talentshow.TalentShowBean;
import com.bm.zebralife.model.task.TaskNodeBean;
import com.bm.zebralife.model.userinfo.ChatTokenBean;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.pagination.presenter.PagePresenter;
import com.corelibs.subscriber.PaginationSubscriber;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * MainFragment1Presenter
 */
public class MainFragment1Presenter extends PagePresenter<MainFragment1View> {
    /**
     * Assigned in onViewAttach; every request method below dereferences these, so none may run
     * before the view attaches.
     */
    private MainFragment1Api mMainFragment1Api;
    private UserApi mUserApi;
    private CircleApi mCircleApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mMainFragment1Api = ApiFactory.getFactory().create(MainFragment1Api.class);
        mUserApi = ApiFactory.getFactory().create(UserApi.class);
        mCircleApi = ApiFactory.getFactory().create(CircleApi.class);
        // Called after the clients are set, so a refresh triggered by an event can issue requests;
        // calling it a second time would add a second set of listeners.
        registerEvent();
    }

    @Override
    public void onStart() {

    }

    /**
     * 获取推荐任务
     */
    public void getRecommendTask() {
        view.showLoading();
        mMainFragment1Api.getRecommendTask(UserHelper.getUserId())
                .compose(new ResponseTransformer<BaseData<BaseListData<TaskNodeBean>>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<BaseListData<TaskNodeBean>>>() {
                    @Override
                    public void success(BaseData<BaseListData<TaskNodeBean>> data) {
                        // Only the inner list of the BaseListData page is passed on; its paging
                        // fields are ignored here.
                        getView().onRecommendTaskGet(data.data.list);
                        view.hideLoading();
                    }

                    // On a business error the loading indicator is hidden, the server message is
                    // toasted, and the return value is left to the base class.
                    @Override
                    public boolean operationError(BaseData<BaseListData<TaskNodeBean>> data, int errCode, String errMsg) {
                        view.hideLoading();
                        ToastMgr.show(errMsg);
                        return super.operationError(data, errCode, errMsg);
                    }
                });
    }

    /**
     * 获取分类类型
     */
    public void getFunctionTypeData() {
        // Built locally with no network call; each entry pairs a label with a mipmap icon, and the
        // view receives them in insertion order.
        List<MainFragment1FunctionTypeBean> mList = new ArrayList<>();
        mList.add(new MainFragment1FunctionTypeBean("新手任务", R.mipmap.main_fragment1_function_type_1));
        mList.add(new MainFragment1FunctionTypeBean("达人招募", R.mipmap.main_fragment1_function_type_3));
        mList.add(new MainFragment1FunctionTypeBean("达人排行", R.mipmap.main_fragment1_function_type_2));
        mList.add(new MainFragment1FunctionTypeBean("会员V卡", R.mipmap.main_fragment1_function_type_4));
        mList.add(new MainFragment1FunctionTypeBean("每日一签", R.mipmap.main_fragment1_function_type_5));
        getView().onFunctionTypeGet(mList);
    }

    /**
     * 获取达人秀列表
     */
    public void getTalentShow(boolean fromRefresh) {
        // doPagination decides from fromRefresh and the presenter's paging state whether a request
        // should go out; when it returns false the method ends without touching the view.
        if (!doPagination(fromRefresh)) return;
        // A refresh shows loading and empties the view's list before the request is sent; a
        // load-more call leaves the existing items in place.
        if (fromRefresh) {
            view.showLoading();
            getView().clearList();
        }
        // Page number and size are sent as strings; for example, page 2 with size 10 becomes "2"
        // and "10".
        mCircleApi.getTalentShow(getPageNo() + "", getPageSize() + "", UserHelper.getUserId(), "")
                .compose(new ResponseTransformer<BaseData<BaseListData<TalentShowBean>>>(bindToLifeCycle()))
                .subscribe(new PaginationSubscriber<BaseData<BaseListData<TalentShowBean>>>(view, this, fromRefresh) {
                    @Override
                    protected void onDataNotNull(BaseData<BaseListData<TalentShowBean>> data) {
                        getView().onTalentShowGet(data.data.list);
                    }

                    @Override
                    protected Object getCondition(BaseData<BaseListData<TalentShowBean>> data, boolean dataNotNull) {
                        // totalPage is handed to PaginationSubscriber as its condition value.
                        return data.data.totalPage;
                    }

                    @Override
                    protected List getListResult(BaseData<BaseListData<TalentShowBean>> data, boolean dataNotNull) {
                        // The list is returned only when dataNotNull is set; otherwise null is
                        // passed to the pagination subscriber.
                        if (dataNotNull) {
                            return data.data.list;
                        }
                        return null;
                    }
                });
    }

    /**
     * 朋友圈点赞
     */
    public void addCircleLike(final int circleId) {
        // No loading indicator is shown for a like; circleId is final so the anonymous subscriber
        // can pass it back on success.
        mCircleApi.addCircleLike(UserHelper.getUserId(), circleId + "")
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>() {
                    @Override
                    public void success(BaseData data) {
                        // The view is told which post was liked by its id, then a confirmation
                        // toast is shown.
                        getView().onCircleAddLikeSuccess(circleId);
                        ToastMgr.show("点赞成功");
                    }

                    @Override
                    public boolean operationError(BaseData data, int errCode, String errMsg) {
                        ToastMgr.show(errMsg);
                        return super.operationError(data, errCode, errMsg);
                    }
                });
    }

    /**
     * 获取自己的聊天token
     */
    public void getMyChatToken() {
        // The loading indicator is hidden on success, refusal or failure.
        view.showLoading();
        // The first argument is the fixed string "0", followed by the current user's id.
        mUserApi.getUserChatToken("0", UserHelper.getUserId())
                .compose(new ResponseTransformer<BaseData<ChatTokenBean>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<ChatTokenBean>>(view) {
                    @Override
                    public void success(BaseData<ChatTokenBean> data) {
                        // Only the token string is extracted, via data.data.MemberToken.token; a
                        // response without MemberToken would throw here.
                        getView().onMyTokenGetSuccess(data.data.MemberToken.token);
                    }
                });
    }

    /**
     * 注册相关事件
     */
    private void registerEvent() {
        // Login-success and user-info-set events both ask the view to reload its data.
        RxBus.getDefault().toObservable(EventClass.class, EventTag.LOGIN_SUCCESS)
                .compose(this.<EventClass>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                    @Override
                    public void receive(EventClass ec) {
                        getView().reFreshData();
                    }
                });
        //信息设置成功
        RxBus.getDefault().toObservable(EventClass.class, EventTag.USER_INFO_SET_SUCCESS)
                .compose(this.<EventClass>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                    @Override
                    public void receive(EventClass ec) {
                        getView().reFreshData();
                    }
                });
        //退出成功
        RxBus.getDefault().toObservable(EventClass.class, EventTag.LOGIN_OUT)
                .compose(this.<EventClass>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                    @Override
                    public void receive(EventClass ec) {
                        getView().onLoginOut();
                    }
                });
        //城市选择成功
        RxBus.getDefault().toObservable(EventClass.class, EventTag.OPEN_CITY_SELECT)
                .compose(this.<EventClass>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                    @Override
                    public void receive(EventClass ec) {
                        // The event carries no data used here; the view is only notified.
                        getView().onCitySelected();
                    }
                });
        //达人秀删除成功
        RxBus.getDefault().toObservable(EventClass.class, EventTag.DELETE_TALENT_SHOW_SUCCESS)
                .compose(this.<EventClass>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                    @Override
                    public void receive(EventClass ec) {
                        // The id is read from talentShowDeleteId on the event and passed to the
                        // view unchanged.
                        getView().onTalentShowDeleteSuccess(ec.talentShowDeleteId);
                    }
                });
        //达人秀点赞成功
        RxBus.getDefault().toObservable(EventClass.class, EventTag.ADD_TALENT_SHOW_LIKE_SUCCESS)
                .compose(this.<EventClass>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                    @Override
                    public void receive(EventClass ec) {
                        // Likes made elsewhere arrive with the liked item's id in
                        // talentShowLikeId.
                        getView().onTalentShowAddLikeSuccess(ec.talentShowLikeId);
                    }
                });
    }
}
