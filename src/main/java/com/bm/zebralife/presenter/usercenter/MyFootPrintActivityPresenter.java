/*
 * Loads the current user's footprint list one page at a time. getMyFootPrint first asks the paging
 * base class whether to go ahead. It then requests the current page number and size for the user
 * and hands the response to a pagination subscriber. That subscriber pushes the page's list to the
 * view and gives the total page count and list result back to the paging logic. A loading request
 * clears the view's list first, so a refresh starts from an empty list.
 */
package com.bm.zebralife.presenter.usercenter;

import com.bm.zebralife.api.FootPrintApi;
import com.bm.zebralife.interfaces.usercenter.MyFootPrintActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.bm.zebralife.model.footprint.FootPrintBean;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.pagination.presenter.PagePresenter;
import com.corelibs.subscriber.PaginationSubscriber;

import java.util.List;

/**
 * 我的足迹的presenter
 */

public class MyFootPrintActivityPresenter extends PagePresenter<MyFootPrintActivityView>{

    private FootPrintApi mFootPrintApi;
    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        // Created on attach, so getMyFootPrint must only be called once the view is attached.
        mFootPrintApi = ApiFactory.getFactory().create(FootPrintApi.class);
    }

    /**
     * 获取我的足迹
     * @param showLoading
     */
    public void getMyFootPrint(boolean showLoading){
        // When doPagination returns false, no request is made and the view is left as it is.
        if(!doPagination(showLoading))return;
        // Only a loading request clears the list, so earlier pages are dropped before the new page
        // arrives.
        if(showLoading){
            view.showLoading();
            getView().clearList();
        }
        // Page number and size are sent as decimal strings, e.g. page 2 of size 10 goes out as "2"
        // and "10".
        mFootPrintApi.getMyFootPrint(getPageNo()+"",getPageSize()+"", UserHelper.getUserId())
                .compose(new ResponseTransformer<>(this.<BaseData<BaseListData<FootPrintBean>>>bindToLifeCycle()))
                .subscribe(new PaginationSubscriber<BaseData<BaseListData<FootPrintBean>>>(view,this,showLoading) {
                    @Override
                    protected void onDataNotNull(BaseData<BaseListData<FootPrintBean>> data) {
                        getView().onMyFootPrintListGet(data.data.list);
                    }

                    @Override
                    protected Object getCondition(BaseData<BaseListData<FootPrintBean>> data, boolean dataNotNull) {
                        // The total page count is the condition handed to the pagination
                        // subscriber.
                        return data.data.totalPage;
                    }

                    @Override
                    protected List getListResult(BaseData<BaseListData<FootPrintBean>> data, boolean dataNotNull) {
                        // Only a non-empty page with dataNotNull set is returned as the list
                        // result; otherwise null.
                        return dataNotNull&&data.data.list.size()!=0?data.data.list:null;
                    }
                });
    }

    @Override
    public void onStart() {

    }
}
