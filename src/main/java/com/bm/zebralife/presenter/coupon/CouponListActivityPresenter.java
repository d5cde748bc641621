/*
 * Drives a paged coupon list and the list of coupon types used for filtering. getCouponList goes
 * through the pagination base: doPagination decides whether a request may start, and the page
 * number and size come from it. The PaginationSubscriber is given totalPage as its condition and
 * the returned list as its result. getCouponTypes is a single unpaged request whose list goes
 * straight to the view.
 */
package com.bm.zebralife.presenter.coupon;

import com.bm.zebralife.api.CouponApi;
import com.bm.zebralife.interfaces.coupon.CouponListActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.bm.zebralife.model.coupon.CouponDetailsBean;
import com.bm.zebralife.model.coupon.CouponTypeBean;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.pagination.presenter.PagePresenter;
import com.corelibs.subscriber.PaginationSubscriber;
import com.corelibs.subscriber.ResponseSubscriber;

import java.util.List;

public class CouponListActivityPresenter extends PagePresenter<CouponListActivityView> {
    private CouponApi mCouponApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mCouponApi = ApiFactory.getFactory().create(CouponApi.class);

    }

    @Override
    public void onStart() {

    }

    /**
     * Pages coupons filtered by keyWord and couponTypeId in the given sort order; isRefresh
     * restarts from the first page.
     */
    public void getCouponList(String keyWord, String couponTypeId, String sort, boolean isRefresh) {
        // When doPagination returns false no request is made; only refreshes show the loading
        // indicator, so loading later pages shows none.
        if (!doPagination(isRefresh)) return;
        if (isRefresh) view.showLoading();

        // Page number and size are sent as strings; positions other than keyWord, couponTypeId and
        // sort are passed as empty strings.
        mCouponApi.getCouponsList("" + getPageNo(), "" + getPageSize(), keyWord, "", couponTypeId, "", "", "", "", sort)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new PaginationSubscriber<BaseData<BaseListData<CouponDetailsBean>>>(getView(), this, isRefresh) {
                    @Override
                    protected void onDataNotNull(BaseData<BaseListData<CouponDetailsBean>> model) {
                        // isRefresh is passed on so the view can tell a first page from a later
                        // one.
                        getView().onCouponListGet(model.data.list, isRefresh);
                        view.hideLoading();
                    }

                    @Override
                    protected Object getCondition(BaseData<BaseListData<CouponDetailsBean>> model, boolean dataNotNull) {
                        // totalPage is the value handed back to PaginationSubscriber as its
                        // condition.
                        return model.data.totalPage;
                    }

                    @Override
                    protected List getListResult(BaseData<BaseListData<CouponDetailsBean>> model, boolean dataNotNull) {
                        // An empty page, or one without dataNotNull, yields null and tells the view
                        // whether the empty result came from a refresh.
                        if (dataNotNull && model.data.list.size()!=0){
                            return model.data.list;
                        }else {
                            getView().onCouponListRefreshNull(isRefresh);
                        }
                        return null;
                    }

                });
    }

    public void getCouponTypes() {
        // No loading indicator is shown for the type list, and no view is passed to the
        // subscriber.
        mCouponApi.getCouponTypes()
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<BaseListData<CouponTypeBean>>>() {
                    @Override
                    public void success(BaseData<BaseListData<CouponTypeBean>> model) {
                        getView().onCouponTypesGet(model.data.list);
                    }
                });
    }

}
