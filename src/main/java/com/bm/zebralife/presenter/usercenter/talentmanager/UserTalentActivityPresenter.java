/*
 * Loads a user's talent tags and opens talent status for another member on behalf of the signed-in
 * user. Both calls show loading first and hide it only in their success callbacks, and both pass
 * the view to ResponseSubscriber. The TalentApi is created in onViewAttach, which must run before
 * either call.
 */
package com.bm.zebralife.presenter.usercenter.talentmanager;

import com.bm.zebralife.api.TalentApi;
import com.bm.zebralife.interfaces.usercenter.talentmanager.UserTalentActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.bm.zebralife.model.talent.TalentTagBean;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

public class UserTalentActivityPresenter extends BasePresenter<UserTalentActivityView>{
    private TalentApi mTalentApi;

    @Override protected void onViewAttach() {
        super.onViewAttach();
        mTalentApi = ApiFactory.getFactory().create(TalentApi.class);
    }

    @Override public void onStart() {

    }

    public void getUserTalentInfo(int userId){
        view.showLoading();
        // The user id is sent as a string, and only the list inside the response reaches the view.
        mTalentApi.getUserTalentTag(userId + "")
              .compose(new ResponseTransformer<>(bindToLifeCycle()))
              .subscribe(new ResponseSubscriber<BaseData<BaseListData<TalentTagBean>>>(view) {
                  @Override public void success(BaseData<BaseListData<TalentTagBean>> data) {
                      view.hideLoading();
                      getView().onUserTalentInfoGet(data.data.list);
                  }
              });
    }

    /**
     *开通达人
     */
    public void openTalentForUser(int toMemberId,String tagsId,String experience){
        view.showLoading();
        // The acting user comes from UserHelper, while the target member id, tag ids and
        // experience text come from the caller.
        mTalentApi.openTalentForUser(UserHelper.getUserId(),toMemberId+"",tagsId,experience)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override public void success(BaseData data) {
                        view.hideLoading();
                        getView().openUserTalentTagSuccess();
                    }
                });
    }
}
