/*
 * Fetches the current user's talent tags and gives the view only those with status 2. It calls the
 * same endpoint as MyTalentActivityPresenter but passes the matching tags themselves rather than
 * their count. The API proxy is created on attach, and the loading indicator is hidden after the
 * view is updated.
 */
package com.bm.zebralife.presenter.talent;

import com.bm.zebralife.api.TalentApi;
import com.bm.zebralife.interfaces.talent.MyTalentExperienceActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.bm.zebralife.model.talent.TalentTagBean;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

import java.util.ArrayList;
import java.util.List;

public class MyTalentExperienceActivityPresenter extends BasePresenter<MyTalentExperienceActivityView> {

    private TalentApi mTalentApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mTalentApi = ApiFactory.getFactory().create(TalentApi.class);
    }

    @Override
    public void onStart() {

    }

    public void getUserTalentTag() {
        view.showLoading();
        mTalentApi.getUserTalentTag(UserHelper.getUserId())
                  .compose(new ResponseTransformer<BaseData<BaseListData<TalentTagBean>>>(bindToLifeCycle()))
                  .subscribe(new ResponseSubscriber<BaseData<BaseListData<TalentTagBean>>>(view) {
                      @Override
                      public void success(BaseData<BaseListData<TalentTagBean>> talentTagData) {
                          // A new list is built and the response order is kept. For statuses 2, 1,
                          // 2 the view gets the first and third tags; with no matches it gets an
                          // empty list, not null.
                          List<TalentTagBean> list = new ArrayList<TalentTagBean>();
                          for (TalentTagBean talentTag : talentTagData.data.list
                                  ) {
                              if (talentTag.status == 2)
                                  list.add(talentTag);
                          }
                          getView().onMyTalentTagGet(list);
                          view.hideLoading();
                      }
                  });
    }
}
