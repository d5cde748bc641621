/*
 * Pages users who share an interest tag, filtered by sex and a talent-only flag. It also refreshes
 * the view whenever a login-success or filter-condition event arrives on RxBus. onViewAttach
 * creates the API client and registers both subscriptions, which are tied to the presenter
 * lifecycle. Each fetch goes through doPagination, which supplies the page number and size.
 * totalPage serves as the paging condition, and the list is handed to the view in onDataNotNull.
 */
package com.bm.zebralife.presenter.interestfriend;

import android.text.TextUtils;

import com.bm.zebralife.api.MainFragment1Api;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.interestfriend.InterestFriendActivityView;
import com.bm.zebralife.model.UserFilterBean;
import com.bm.zebralife.model.UserInfoListBean;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.pagination.presenter.PagePresenter;
import com.corelibs.subscriber.PaginationSubscriber;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.rxbus.RxBus;

import java.util.List;

public class InterestFriendActivityPresenter extends PagePresenter<InterestFriendActivityView> {
    private MainFragment1Api mMainFragment1Api;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mMainFragment1Api = ApiFactory.getFactory().create(MainFragment1Api.class);
        registerEvent();
    }

    @Override
    public void onStart() {

    }

    /**
     * Both subscriptions only ask the view to refresh; the event payloads are not read.
     */
    private void registerEvent() {
        RxBus.getDefault().toObservable(EventClass.class, EventTag.LOGIN_SUCCESS)
                .compose(this.<EventClass>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                    @Override
                    public void receive(EventClass eventClass) {
                        getView().refreshData();
                    }
                });
        RxBus.getDefault().toObservable(EventClass.class, EventTag.ON_FILTER_CONDITION_GET)
                .compose(this.<EventClass>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                    @Override
                    public void receive(EventClass eventClass) {
                        getView().refreshData();
                    }
                });
    }

    public void getHaveSameInterestUser(String memberId,UserFilterBean filterBean, String hobbyTagId, boolean isRefresh) {

        // When the pagination step is refused, no request is made; loading is shown only on a
        // refresh.
        if (!doPagination(isRefresh)) return;
        if (isRefresh) view.showLoading();
        // filterBean must not be null. An empty or null sex is sent as an empty string, and
        // ifOnlyScanTalent is sent in its string form through concatenation.
        mMainFragment1Api.getHaveSameInterestUser("" + getPageNo(), "" + getPageSize(), memberId, TextUtils.isEmpty(filterBean.sex)?"":filterBean.sex,filterBean.ifOnlyScanTalent+"",hobbyTagId)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new PaginationSubscriber<BaseData<BaseListData<UserInfoListBean>>>(view, this, isRefresh) {

                    @Override
                    protected void onDataNotNull(BaseData<BaseListData<UserInfoListBean>> model) {
                        // isRefresh is passed on so the view can tell a first page from a later
                        // one.
                        getView().onHaveSameInterestUserGet(model.data.list, isRefresh);
                    }

                    @Override
                    protected Object getCondition(BaseData<BaseListData<UserInfoListBean>> model, boolean dataNotNull) {
                        // totalPage from the response is the condition returned to the pagination
                        // base.
                        return model.data.totalPage;
                    }

                    @Override
                    protected List getListResult(BaseData<BaseListData<UserInfoListBean>> model, boolean dataNotNull) {
                        // The list is returned here only when dataNotNull is set; the rows also
                        // reach the view through onDataNotNull.
                        if (dataNotNull)
                            return model.data.list;
                        return null;
                    }
                });
    }
}
