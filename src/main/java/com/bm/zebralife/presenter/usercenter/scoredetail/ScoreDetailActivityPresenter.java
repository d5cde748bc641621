/*
 * Fetches the signed-in user's score detail records page by page, filtered by a type string, and
 * hands each page's list to the view. The MineApi is created in onViewAttach, so
 * getScoreDetailList needs the view attached first.
 */
package com.bm.zebralife.presenter.usercenter.scoredetail;

import com.bm.zebralife.api.MineApi;
import com.bm.zebralife.interfaces.usercenter.scoredetail.ScoreDetailActivityView;
import com.bm.zebralife.model.ScoreDetailBean;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.pagination.presenter.PagePresenter;
import com.corelibs.subscriber.PaginationSubscriber;

import java.util.List;

public class ScoreDetailActivityPresenter extends PagePresenter<ScoreDetailActivityView> {
    private MineApi mMineApi;

    @Override protected void onViewAttach() {
        super.onViewAttach();
        mMineApi = ApiFactory.getFactory().create(MineApi.class);
    }

    @Override public void onStart() {

    }

    /**
     * 分页获取积分明细
     */
    public void getScoreDetailList(String type,boolean isRefresh){
        // When doPagination returns false the call returns without sending a request.
        if (!doPagination(isRefresh)) return;
        if (isRefresh) {
            view.showLoading();
            // A refresh shows loading and clears the view's list before the first page is
            // requested.
            getView().clearList();
        }
        mMineApi.getScoreDetailList(getPageNo() + "", getPageSize() + "",UserHelper.getUserId(),type)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new PaginationSubscriber<BaseData<BaseListData<ScoreDetailBean>>>(view, this, isRefresh) {
                    @Override
                    protected void onDataNotNull(BaseData<BaseListData<ScoreDetailBean>> data) {
                        getView().onScoreDetailListGet(data.data.list);
                    }

                    @Override
                    protected Object getCondition(BaseData<BaseListData<ScoreDetailBean>> data, boolean dataNotNull) {
                        // The page total from the response is returned to the pagination
                        // subscriber as its condition.
                        return data.data.totalPage;
                    }

                    @Override
                    protected List getListResult(BaseData<BaseListData<ScoreDetailBean>> data, boolean dataNotNull) {
                        // When the subscriber reports no data, null is returned and data.data.list
                        // is never read.
                        return dataNotNull ? data.data.list : null;
                    }
                });
    }
}
