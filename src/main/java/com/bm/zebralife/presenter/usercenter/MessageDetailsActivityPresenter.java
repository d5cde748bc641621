/*
 * Pages through messages of a caller-chosen type with an optional keyword and sends a status
 * change for one message type. Unlike the message center presenter, it uses PaginationSubscriber,
 * so totalPage and the page list go back to the PagePresenter base. changeMessageStatus runs on
 * its own and needs no paging state.
 */
package com.bm.zebralife.presenter.usercenter;

import com.bm.zebralife.api.MineApi;
import com.bm.zebralife.interfaces.usercenter.MessageDetailsActivityView;
import com.bm.zebralife.model._MessagesBean;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.pagination.presenter.PagePresenter;
import com.corelibs.subscriber.PaginationSubscriber;
import com.corelibs.subscriber.ResponseSubscriber;

import java.util.List;

public class MessageDetailsActivityPresenter extends PagePresenter<MessageDetailsActivityView> {

    private MineApi mMineApi;

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();

        mMineApi = ApiFactory.getFactory().create(MineApi.class);
    }

    /**
     * type is passed through to the endpoint unchanged; doPagination gates the call and loading is
     * shown only on refresh.
     */
    public void getMessageList(String type, String keyword, final boolean isRefresh) {
        if (!doPagination(isRefresh)) {
            return;
        }
        if (isRefresh) {
            view.showLoading();
        }
        mMineApi.getMessageList(getPageNo() + "", getPageSize() + "", type, UserHelper.getUserId(), keyword)
                .compose(new ResponseTransformer<BaseData<BaseListData<_MessagesBean>>>(bindToLifeCycle()))
                .subscribe(new PaginationSubscriber<BaseData<BaseListData<_MessagesBean>>>(getView(), this, isRefresh) {
                    @Override
                    protected void onDataNotNull(BaseData<BaseListData<_MessagesBean>> s) {
                        getView().onMessageListGet(s.data.list, isRefresh);
                        // Loading is hidden only here, when the base reports data present.
                        view.hideLoading();
                    }

                    @Override
                    protected Object getCondition(BaseData<BaseListData<_MessagesBean>> s, boolean dataNotNull) {
                        // totalPage is given to the base as its paging condition.
                        return s.data.totalPage;
                    }

                    @Override
                    protected List getListResult(BaseData<BaseListData<_MessagesBean>> s, boolean dataNotNull) {
                        if (dataNotNull) {
                            // An empty page becomes null, the same as missing data.
                            return s.data.list.size() == 0 ? null : s.data.list;
                        }
                        return null;
                    }
                });
    }

    /**
     * Sent without loading or any view callback, and the success handler is empty; errors go to
     * the default handling of a ResponseSubscriber that has no view.
     */
    public void changeMessageStatus(String type) {
        mMineApi.changeMessageStatus(UserHelper.getUserId(), type)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>() {
                    @Override
                    public void success(BaseData s) {

                    }
                });
    }
}
