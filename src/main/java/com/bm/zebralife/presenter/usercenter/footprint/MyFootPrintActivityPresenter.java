/*
 * Loads the current user's footprints page by page. getMyFootPrint asks the PagePresenter base
 * through doPagination whether to fetch, clears the list and shows loading on a refresh, then
 * requests the current page number and size. A PaginationSubscriber passes each page's rows to the
 * view and reads totalPage as the paging condition.
 */
package com.bm.zebralife.presenter.usercenter.footprint;

import com.bm.zebralife.api.FootPrintApi;
import com.bm.zebralife.interfaces.usercenter.footprint.MyFootPrintActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.bm.zebralife.model.footprint.FootPrintBean;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.pagination.presenter.PagePresenter;
import com.corelibs.subscriber.PaginationSubscriber;

import java.util.List;

public class MyFootPrintActivityPresenter extends PagePresenter<MyFootPrintActivityView> {
    private FootPrintApi mFootPrintApi;

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mFootPrintApi= ApiFactory.getFactory().create(FootPrintApi.class);
    }

    public void getMyFootPrint(final boolean isRefresh) {
        // When doPagination returns false nothing is requested and the view keeps its rows.
        if (doPagination(isRefresh)){
            if (isRefresh){
                view.showLoading();
                getView().clearList();
            }
            mFootPrintApi.getMyFootPrint("" + getPageNo(), "" + getPageSize(), UserHelper.getUserId())
                    .compose(new ResponseTransformer<BaseData<BaseListData<FootPrintBean>>>(bindToLifeCycle()))
                    .subscribe(new PaginationSubscriber<BaseData<BaseListData<FootPrintBean>>>(view,this,isRefresh) {
                        @Override
                        protected void onDataNotNull(BaseData<BaseListData<FootPrintBean>> baseListDataBaseData) {
                            // Each page's rows go to the view as received; the refresh flag is not
                            // passed along.
                            getView().onMyFootPrintListGet(baseListDataBaseData.data.list);
                        }

                        @Override
                        protected Object getCondition(BaseData<BaseListData<FootPrintBean>> baseListDataBaseData, boolean dataNotNull) {
                            // The total page count is the condition the subscriber uses for
                            // paging.
                            return baseListDataBaseData.data.totalPage;
                        }

                        @Override
                        protected List getListResult(BaseData<BaseListData<FootPrintBean>> baseListDataBaseData, boolean dataNotNull) {
                            // Here an empty page also counts as no result: a list of size 0 yields
                            // null, the same as a response without data.
                            return dataNotNull&&baseListDataBaseData.data.list.size()!=0 ? baseListDataBaseData.data.list:null;
                        }
                    });
        }
    }
}
