/*
 * Presenter for searching talent show posts: it pages through results for a search text and adds
 * likes from the results. Paging works the same way as in the list presenter: PagePresenter
 * supplies the page number and size, and the PaginationSubscriber receives the total page count
 * and each page's list. The circle client is created in onViewAttach, which must run before either
 * request.
 */
package com.bm.zebralife.presenter.talentshow;

import com.bm.zebralife.api.CircleApi;
import com.bm.zebralife.interfaces.talentshow.TalentShowSearchActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.bm.zebralife.model.talentshow.TalentShowBean;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.pagination.presenter.PagePresenter;
import com.corelibs.subscriber.PaginationSubscriber;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.utils.ToastMgr;

import java.util.List;

public class TalentShowSearchActivityPresenter extends PagePresenter<TalentShowSearchActivityView> {

    private CircleApi mCircleApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();

        mCircleApi = ApiFactory.getFactory().create(CircleApi.class);
    }

    /**
     * searchText is sent as given, with page number and size as strings. A refresh shows loading
     * and clears the list before the request, and a false result from doPagination ends the call
     * with no request.
     */
    public void getTalentShow(boolean isRefresh, String searchText) {
        if (!doPagination(isRefresh)) {
            return;
        }

        //清空之前的缓存
        if (isRefresh) {
            view.showLoading();
            getView().clearList();
        }

        mCircleApi.getTalentShow("" + getPageNo(), "" + getPageSize(), UserHelper.getUserId(), searchText)
                .compose(new ResponseTransformer<BaseData<BaseListData<TalentShowBean>>>(bindToLifeCycle()))
                .subscribe(new PaginationSubscriber<BaseData<BaseListData<TalentShowBean>>>(view, this, isRefresh) {
                    @Override
                    protected void onDataNotNull(BaseData<BaseListData<TalentShowBean>> data) {
                        getView().onTalentShowGet(data.data.list);
                    }

                    @Override
                    protected Object getCondition(BaseData<BaseListData<TalentShowBean>> data, boolean dataNotNull) {
                        // totalPage from the response is the condition given to the pagination
                        // subscriber.
                        return data.data.totalPage;
                    }

                    @Override
                    protected List getListResult(BaseData<BaseListData<TalentShowBean>> data, boolean dataNotNull) {
                        // The list is returned only when dataNotNull is set; otherwise this
                        // returns null.
                        if (dataNotNull) {
                            return data.data.list;
                        }
                        return null;
                    }
                });
    }

    /**
     * Likes the post with this id, then reports the same id to the view with a success toast. An
     * operation error is shown as a toast and then passed to the base handler.
     */
    public void addLikeForTalentShow(final int id) {
        mCircleApi.addCircleLike(UserHelper.getUserId(), "" + id)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>() {
                    @Override
                    public void success(BaseData data) {
                        getView().onCircleAddLikeSuccess(id);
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
     * Nothing is done here; setup is in onViewAttach.
     */
    @Override
    public void onStart() {

    }
}
