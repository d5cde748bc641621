/*
 * Counts the current user's talent tags whose status is 2 and reports that number to the view. The
 * TalentApi proxy is created on attach. getIdentifiedTalentTagsNum fetches the user's full tag
 * list, counts the matching tags in the success callback, and then hides the loading indicator.
 */
package com.bm.zebralife.presenter.talent;

import com.bm.zebralife.api.TalentApi;
import com.bm.zebralife.interfaces.talent.MyTalentActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.bm.zebralife.model.talent.TalentTagBean;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

public class MyTalentActivityPresenter extends BasePresenter<MyTalentActivityView> {

    private TalentApi mTalentApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mTalentApi = ApiFactory.getFactory().create(TalentApi.class);
    }

    @Override
    public void onStart() {

    }

    public void getIdentifiedTalentTagsNum() {
        view.showLoading();
        mTalentApi.getUserTalentTag(UserHelper.getUserId())
                  .compose(new ResponseTransformer<BaseData<BaseListData<TalentTagBean>>>(bindToLifeCycle()))
                  .subscribe(new ResponseSubscriber<BaseData<BaseListData<TalentTagBean>>>(view) {
                      @Override
                      public void success(BaseData<BaseListData<TalentTagBean>> talentTagBeanBaseListData) {
                          // Tags with any other status are skipped. For example, statuses 1, 2, 2
                          // and 3 give a count of 2, and an empty list gives 0.
                          int num = 0;
                          for (TalentTagBean tag : talentTagBeanBaseListData.data.list) {
                              if (tag.status == 2) {
                                  ++num;
                              }
                          }

                          getView().onHadTalentNumGet(num);
                          view.hideLoading();
                      }
                  });

    }
}
