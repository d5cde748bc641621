/*
 * Pages through users who hold a given talent tag and toggles following for a listed user. It
 * extends PagePresenter and uses its inherited paging methods, while PaginationSubscriber takes
 * the total page count and the list from each response. onViewAttach creates two API proxies: the
 * talent one is used for list loading and the user one for follow changes.
 */
package com.bm.zebralife.presenter.talent;

import com.bm.zebralife.api.TalentApi;
import com.bm.zebralife.api.UserApi;
import com.bm.zebralife.interfaces.talent.TalentActivityView;
import com.bm.zebralife.model.UserInfoListBean;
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

public class TalentActivityPresenter extends PagePresenter<TalentActivityView> {

    private TalentApi mTalentApi;
    private UserApi  mUserApi;


    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mTalentApi = ApiFactory.getFactory().create(TalentApi.class);
        mUserApi = ApiFactory.getFactory().create(UserApi.class);
    }

    @Override

    public void onStart() {

    }

    /**
     * isRefresh picks between reloading and loading further pages. Only a refresh shows the
     * loading indicator, and when doPagination returns false no request is sent at all. Page
     * number and size are sent as strings.
     */
    public void getTalentUserList(String tagId, final boolean isRefresh) {
        if (!doPagination(isRefresh)) {
            return;
        }

        if (isRefresh) {
            view.showLoading();
        }

        mTalentApi.getTalentUserList(getPageNo() + "", getPageSize() + "", tagId, UserHelper.getUserId())
                  .compose(new ResponseTransformer<BaseData<BaseListData<UserInfoListBean>>>(bindToLifeCycle()))
                  .subscribe(new PaginationSubscriber<BaseData<BaseListData<UserInfoListBean>>>(view, this, isRefresh) {
                      @Override


                      protected void onDataNotNull(BaseData<BaseListData<UserInfoListBean>> data) {
                          // The list is forwarded together with the same isRefresh flag the
                          // request was made with.
                          getView().onUserListGetSuccess(data.data.list, isRefresh);
                      }

                      @Override
                      protected Object getCondition(BaseData<BaseListData<UserInfoListBean>> baseDataBaseData, boolean dataNotNull) {
                          // totalPage from the response is handed back to PaginationSubscriber as
                          // the paging condition. Unlike getListResult, this does not look at
                          // dataNotNull.
                          return baseDataBaseData.data.totalPage;
                      }

                      @Override
                      protected List getListResult(BaseData<BaseListData<UserInfoListBean>> baseDataBaseData, boolean dataNotNull) {
                          // A list is returned only when dataNotNull is set; otherwise this gives null.
                          return dataNotNull ? baseDataBaseData.data.list : null;
                      }

                  });
    }

    /**
     * userId is the acting user and toMemberId the target, sent as a string. The same endpoint
     * serves both following and unfollowing; isAddCare only chooses which toast and view callback
     * run on success, and isTopThree adds a refresh request.
     */
    public void addOrCancelCare(String userId, final int toMemberId, final boolean isAddCare,final boolean isTopThree) {
        view.showLoading();
        mUserApi.addOrCancelCare(userId, toMemberId + "")
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>() {
                    @Override
                    public boolean operationError(BaseData baseData, int code, String msg) {
                        view.hideLoading();
                        ToastMgr.show(msg);
                        return super.operationError(baseData, code, msg);
                    }

                    @Override
                    public void success(BaseData baseData) {

                        if (isAddCare) {
                            ToastMgr.show("关注成功");
                            getView().onAddCareSuccess(toMemberId);
                        } else {
                            ToastMgr.show("取消成功");
                            getView().onCancelCareSuccess(toMemberId);
                        }
                        // A full refresh is requested only for targets flagged as top three, after
                        // the per-item callback has already run.
                        if (isTopThree) {
                            getView().refreshData();
                        }

                        view.hideLoading();
                    }
                });
    }
}
