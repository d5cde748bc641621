/*
 * Loads three categories of messages for the current user, one page at a time, with an optional
 * keyword, all through a single endpoint distinguished by a type code. The three public methods
 * differ only in the code "0", "1" or "2" and in the view callback they call. All three read
 * getPageNo() and getPageSize() from this one presenter. Results go through a plain
 * ResponseSubscriber, so totalPage is never read here.
 */
package com.bm.zebralife.presenter.usercenter;

import com.bm.zebralife.api.MineApi;
import com.bm.zebralife.interfaces.usercenter.MessageCenterActivityView;
import com.bm.zebralife.model._MessagesBean;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.pagination.presenter.PagePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

public class MessageCenterActivityPresenter extends PagePresenter<MessageCenterActivityView> {

    /**
     * Null until onViewAttach; all three list methods use it.
     */
    private MineApi mMineApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();

        mMineApi = ApiFactory.getFactory().create(MineApi.class);
    }

    @Override
    public void onStart() {

    }

    /**
     * Returns early when doPagination refuses; loading is shown only for a refresh, and isRefresh
     * is passed back to the view with the list.
     */
    public void getSystemMessageList(String keyword,final boolean isRefresh) {
        if (!doPagination(isRefresh)) {
            return;
        }
        if (isRefresh) {
            view.showLoading();
        }
        // Type code "0" selects this category; keyword is sent as given.
        mMineApi.getMessageList(getPageNo() + "", getPageSize() + "", "0", UserHelper.getUserId(),keyword)
                .compose(new ResponseTransformer<BaseData<BaseListData<_MessagesBean>>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<BaseListData<_MessagesBean>>>(view){
                    @Override
                    public void success(BaseData<BaseListData<_MessagesBean>> response) {
                        getView().onSystemMessageListGet(response.data.list,isRefresh);
                        // hideLoading runs after load-more pages too, even though loading was not
                        // shown for them.
                        view.hideLoading();
                    }
                });
    }

    /**
     * Same flow as getSystemMessageList, using type code "1" and the tenement callback.
     */
    public void getTenementMessageList(String keyword,final boolean isRefresh) {
        if (!doPagination(isRefresh)) {
            return;
        }
        if (isRefresh) {
            view.showLoading();
        }
        mMineApi.getMessageList(getPageNo() + "", getPageSize() + "", "1", UserHelper.getUserId(),keyword)
                .compose(new ResponseTransformer<BaseData<BaseListData<_MessagesBean>>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<BaseListData<_MessagesBean>>>(view){
                    @Override
                    public void success(BaseData<BaseListData<_MessagesBean>> response) {
                        getView().onTenementMessageListGet(response.data.list,isRefresh);
                        view.hideLoading();
                    }
                });
    }

    /**
     * Same flow again, using type code "2" and the privilege callback.
     */
    public void getPrivilegeMessageList(String keyword,final boolean isRefresh) {
        if (!doPagination(isRefresh)) {
            return;
        }
        if (isRefresh) {
            view.showLoading();
        }
        mMineApi.getMessageList(getPageNo() + "", getPageSize() + "", "2", UserHelper.getUserId(),keyword)
                .compose(new ResponseTransformer<BaseData<BaseListData<_MessagesBean>>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<BaseListData<_MessagesBean>>>(view){
                    @Override
                    public void success(BaseData<BaseListData<_MessagesBean>> response) {
                        getView().onPrivilegeMessageListGet(response.data.list,isRefresh);
                        view.hideLoading();
                    }
                });
    }
}
