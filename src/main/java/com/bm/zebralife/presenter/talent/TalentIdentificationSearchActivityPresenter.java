/*
 * Searches for another user's talent tags by name and identifies a chosen tag for that user. The
 * API proxy is created in onViewAttach, here before the parent's attach runs.
 * searchTalentTagIdentification reports either a list or an empty result, and
 * identifyTalentTagForUser reports success or shows the server's error message. Both requests are
 * bound to the presenter lifecycle.
 */
package com.bm.zebralife.presenter.talent;

import com.bm.zebralife.api.TalentApi;
import com.bm.zebralife.interfaces.talent.TalentIdentificationSearchActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.bm.zebralife.model.talent.SearchedNeedIdentificationUserTalentBean;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.utils.ToastMgr;

public class TalentIdentificationSearchActivityPresenter extends BasePresenter<TalentIdentificationSearchActivityView> {
    private TalentApi mTalentApi;


    @Override
    protected void onViewAttach() {
        // The field is set before super.onViewAttach, the reverse of the other presenters, so it
        // is already assigned while the parent's attach logic runs.
        mTalentApi = ApiFactory.getFactory().create(TalentApi.class);
        super.onViewAttach();
    }

    @Override
    public void onStart() {

    }

    /**
     * The searching user's id is sent together with the name to look for.
     */
    public void searchTalentTagIdentification(String toUserName) {
        view.showLoading();
        mTalentApi.searchTalentTagIdentification(UserHelper.getUserId(), toUserName)
                  .compose(new ResponseTransformer<BaseData<BaseListData<SearchedNeedIdentificationUserTalentBean>>>(bindToLifeCycle()))
                  .subscribe(new ResponseSubscriber<BaseData<BaseListData<SearchedNeedIdentificationUserTalentBean>>>(view) {
                      @Override
                      public void success(BaseData<BaseListData<SearchedNeedIdentificationUserTalentBean>> searchedNeedIdentificationUserTalentBeanBaseListData) {
                          // The indicator is hidden before the result is inspected, so both
                          // outcomes leave it hidden.
                          view.hideLoading();
                          // Null data, a null list and an empty list all count as no match. Each
                          // shows a toast asking the user to check the nickname and calls the
                          // empty-result callback instead of passing an empty list.
                          if (searchedNeedIdentificationUserTalentBeanBaseListData.data == null
                                  || searchedNeedIdentificationUserTalentBeanBaseListData.data.list == null
                                  || searchedNeedIdentificationUserTalentBeanBaseListData.data.list.size() == 0) {
                              ToastMgr.show("没有搜索到相关达人认证信息，请确认昵称是否正确");
                              getView().onSearchResultNull();
                          } else
                              getView().onUserNeedIndentificationTalentTagGet(searchedNeedIdentificationUserTalentBeanBaseListData.data.list);
                      }
                  });

    }

    public void identifyTalentTagForUser(String toUserId, String tagId) {
        view.showLoading();
        // Sends the current user's id, the target user's id and the tag id, in that order.
        mTalentApi.identifyTalentTagForUser(UserHelper.getUserId(), toUserId, tagId)
                  .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                  .subscribe(new ResponseSubscriber<BaseData>() {
                      @Override
                      public void success(BaseData baseData) {
                          view.hideLoading();
                          getView().onUserTalentTagIdentifySuccess();
                      }

                      @Override
                      public boolean operationError(BaseData baseData, int code, String msg) {
                          // Hides the indicator and shows the server message, then returns the
                          // parent's result so its default handling still applies.
                          view.hideLoading();
                          ToastMgr.show(msg);
                          return super.operationError(baseData, code, msg);
                      }
                  });
    }
}
