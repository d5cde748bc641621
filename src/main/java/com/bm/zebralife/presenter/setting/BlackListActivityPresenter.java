/*
 * Pages through the current user's blacklist and removes users from it through UserApi, building
 * on PagePresenter's paging state. getUserList(true) starts a fresh load that clears the view's
 * list, and false appends the next page. The PaginationSubscriber gets the rows, the total page
 * count and the list for each response. removeFromBlackList reports the removed id back so the
 * view can drop that row.
 */
package com.bm.zebralife.presenter.setting;

import com.bm.zebralife.api.UserApi;
import com.bm.zebralife.interfaces.setting.BlackListActivityView;
import com.bm.zebralife.model.BlackListUserBean;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.pagination.presenter.PagePresenter;
import com.corelibs.subscriber.PaginationSubscriber;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.utils.ToastMgr;

import java.util.List;

public class BlackListActivityPresenter extends PagePresenter<BlackListActivityView> {

    private UserApi mUserApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mUserApi = ApiFactory.getFactory().create(UserApi.class);
    }

    @Override
    public void onStart() {

    }

    /**
     * 分页数据
     * @param clear 是否清空数据
     */
    public void getUserList(boolean clear){
        // doPagination(clear) is checked first. A false result ends the call before any loading
        // indicator, list clearing or request.
        if (!doPagination(clear)){
            return;
        }
        // Only a fresh load shows loading and empties the view's list. Appending a page keeps the
        // rows already shown.
        if (clear){
            view.showLoading();
            getView().clearList();
        }
        // The page number and page size come from PagePresenter and are sent as strings with the
        // current user id.
        mUserApi.getBlackListUser(getPageNo()+"", getPageSize()+"", UserHelper.getUserId())
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new PaginationSubscriber<BaseData<BaseListData<BlackListUserBean>>>(view,this,clear) {
                    @Override
                    protected void onDataNotNull(BaseData<BaseListData<BlackListUserBean>> data) {
                        getView().onUserListGetSuccess(data.data.list);
                    }

                    @Override
                    protected Object getCondition(BaseData<BaseListData<BlackListUserBean>> data, boolean dataNotNull) {
                        // totalPage is the condition this response hands back to the
                        // PaginationSubscriber.
                        return data.data.totalPage;
                    }

                    @Override
                    protected List getListResult(BaseData<BaseListData<BlackListUserBean>> data, boolean dataNotNull) {
                        // The list goes back to the subscriber only when dataNotNull is set;
                        // otherwise null.
                        if (dataNotNull)
                            return data.data.list;
                        else return null;
                    }
                });
    }


    /**
     * 对用户拉黑与移除黑名单
     * @param otherUserId
     */
    public void removeFromBlackList(final String otherUserId){
        view.showLoading();
        // The third argument "1" is sent with the current and other user ids. otherUserId is final
        // because the success callback reports it to the view.
        mUserApi.addAndCancelBlackList(UserHelper.getUserId(),otherUserId,"1")
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>() {
                    @Override
                    public void success(BaseData data) {
                        view.hideLoading();
                        getView().onRemoveFromBlackListSuccess(otherUserId);
                        ToastMgr.show("添加黑名单成功");
                    }

                    @Override
                    public boolean operationError(BaseData data, int operationCode, String msg) {
                        // On an operation error, the server's message is shown and loading is
                        // hidden before default handling runs.
                        ToastMgr.show(msg);
                        view.hideLoading();
                        return super.operationError(data, operationCode, msg);
                    }
                });
    }
}
