/*
 * Presenter for the activity list screen that loads interest-type tabs and pages of campaigns and
 * passes them to CampaignListActivityView. API clients are created when a view attaches, so both
 * load methods must run after onViewAttach. Campaign loading goes through PagePresenter:
 * doPagination decides whether a request runs, getPageNo and getPageSize fill the query, and
 * PaginationSubscriber reads back the total page count and list from each response.
 */
package com.bm.zebralife.presenter.campaign;

import com.bm.zebralife.api.CampaignApi;
import com.bm.zebralife.api.MineApi;
import com.bm.zebralife.interfaces.campaign.CampaignListActivityView;
import com.bm.zebralife.model.UserInterestTypeBean;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.bm.zebralife.model.campaign.CampaignBean;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.pagination.presenter.PagePresenter;
import com.corelibs.subscriber.PaginationSubscriber;
import com.corelibs.subscriber.ResponseSubscriber;

import java.util.List;

/**
 * 活动列表
 */

public class CampaignListActivityPresenter extends PagePresenter<CampaignListActivityView> {
    private CampaignApi mCampaignApi;
    private MineApi mMineApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        // Both clients stay null until the view attaches, so getUserHobbyTagTypes and
        // getCampaignList depend on this having run first.
        mCampaignApi = ApiFactory.getFactory().create(CampaignApi.class);
        mMineApi = ApiFactory.getFactory().create(MineApi.class);
    }

    /**
     * Left empty: nothing loads on start, so the screen must call the two load methods itself.
     */
    @Override
    public void onStart() {
    }

    public void getUserHobbyTagTypes() {
        view.showLoading();
        mMineApi.getUserHobbyTags("")
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<BaseListData<UserInterestTypeBean>>>(view) {
                    @Override
                    public void success(BaseData<BaseListData<UserInterestTypeBean>> baseListDataBaseData) {
                        // Inserts id 0 named 全部 at index 0 so the view's first entry covers every
                        // type; a server list [A, B] becomes [全部, A, B]. hideLoading is called
                        // after the view has the list.
                        baseListDataBaseData.data.list.add(0, new UserInterestTypeBean(0, "全部"));
                        getView().onHobbyTagTypesGet(baseListDataBaseData.data.list);
                        view.hideLoading();
                    }
                });
    }

    /**
     * isRefresh goes to doPagination, which gates the request; only refreshes show the loading
     * indicator, so fetching a further page stays silent.
     */
    public void getCampaignList(String interestTypeId, boolean isRefresh) {
        if (doPagination(isRefresh)) {
            if (isRefresh) {
                view.showLoading();
            }
            // Page number and size are sent as strings, with the current user's id from UserHelper
            // as the last argument.
            mCampaignApi.getCampaignList("" + getPageNo(), "" + getPageSize(), interestTypeId, "", UserHelper.getUserId())
                    .compose(new ResponseTransformer<>(bindToLifeCycle()))
                    .subscribe(new PaginationSubscriber<BaseData<BaseListData<CampaignBean>>>(view, this, isRefresh) {
                        @Override
                        protected void onDataNotNull(BaseData<BaseListData<CampaignBean>> baseListDataBaseData) {
                            // Passes the method's isRefresh through, so the view learns whether
                            // this page came from a refresh.
                            getView().onCampaignListGet(baseListDataBaseData.data.list, isRefresh);
                        }

                        @Override
                        protected Object getCondition(BaseData<BaseListData<CampaignBean>> baseListDataBaseData, boolean dataNotNull) {
                            // Supplies totalPage as the paging condition, or 0 when the response
                            // carried no data.
                            return dataNotNull ? baseListDataBaseData.data.totalPage : 0;
                        }

                        @Override
                        protected List getListResult(BaseData<BaseListData<CampaignBean>> baseListDataBaseData, boolean dataNotNull) {
                            // Gives the subscriber this page's list, or null when no data came
                            // back.
                            return dataNotNull ? baseListDataBaseData.data.list : null;
                        }
                    });
        }
    }

}
