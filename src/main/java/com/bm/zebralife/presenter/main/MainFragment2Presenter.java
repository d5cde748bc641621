/*
 * Presenter for the second main fragment: it loads the list of hobby tag types and a paginated
 * campaign list for a chosen type. The CampaignApi and MineApi clients are created in
 * onViewAttach. getCampaignList relies on PagePresenter's doPagination, getPageNo and getPageSize,
 * and hands results to MainFragment2View together with the fromRefresh flag. Both requests are
 * composed with bindToLifeCycle.
 */
package com.bm.zebralife.presenter.main;

import com.bm.zebralife.api.CampaignApi;
import com.bm.zebralife.api.MineApi;
import com.bm.zebralife.interfaces.main.MainFragment2View;
import com.bm.zebralife.model.UserInterestTypeBean;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.bm.zebralife.model.campaign.CampaignBean;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.pagination.presenter.PagePresenter;
import com.corelibs.subscriber.PaginationSubscriber;
import com.corelibs.subscriber.ResponseSubscriber;

import java.util.List;

/**
 * MainFragment2Presenter
 */
public class MainFragment2Presenter extends PagePresenter<MainFragment2View> {
    private CampaignApi mCampaignApi;
    private MineApi mMineApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mCampaignApi = ApiFactory.getFactory().create(CampaignApi.class);
        mMineApi = ApiFactory.getFactory().create(MineApi.class);
    }

    @Override
    public void onStart() {

    }

    /**
     * 获取用户的兴趣标签类型
     */
    public void getUserHobbyTagTypes() {
        view.showLoading();
        mMineApi.getUserHobbyTags("")
                .compose(new ResponseTransformer<BaseData<BaseListData<UserInterestTypeBean>>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<BaseListData<UserInterestTypeBean>>>(view) {
                    @Override
                    public void success(BaseData<BaseListData<UserInterestTypeBean>> data) {
                        // A synthetic entry with id 0 is inserted at index 0 before the list
                        // reaches the view, so a server list of 4 types arrives as 5, with the
                        // added one first.
                        data.data.list.add(0, new UserInterestTypeBean(0, "全部"));
                        getView().onHobbyTagTypesGet(data.data.list);
                        view.hideLoading();
                    }
                });
    }

    /**
     * 获取活动列表
     */
    public void getCampaignList(String typeId, boolean fromRefresh) {
        // When doPagination returns false no request is made; a refresh also shows loading and
        // clears the view's list first.
        if (!doPagination(fromRefresh)) return;
        if (fromRefresh) {
            view.showLoading();
            getView().clearList();
        }
        // typeId is forwarded as given, together with the page number and size converted to
        // strings.
        mCampaignApi.getCampaignList(getPageNo() + "", getPageSize() + "", typeId, "")
                .compose(new ResponseTransformer<BaseData<BaseListData<CampaignBean>>>(bindToLifeCycle()))
                .subscribe(new PaginationSubscriber<BaseData<BaseListData<CampaignBean>>>(view, this, fromRefresh) {
                    @Override
                    protected void onDataNotNull(BaseData<BaseListData<CampaignBean>> data) {
                        // fromRefresh is passed through with the list, giving the view the same
                        // flag this request was made with.
                        getView().onCampaignListGet(data.data.list, fromRefresh);
                    }

                    @Override
                    protected Object getCondition(BaseData<BaseListData<CampaignBean>> data, boolean dataNotNull) {
                        // The total page count becomes the condition PaginationSubscriber
                        // receives.
                        return data.data.totalPage;
                    }

                    @Override
                    protected List getListResult(BaseData<BaseListData<CampaignBean>> data, boolean dataNotNull) {
                        // The list is handed to the pagination subscriber only when dataNotNull is
                        // set; otherwise null is returned.
                        if (dataNotNull) {
                            return data.data.list;
                        }
                        return null;
                    }
                });
    }

}
