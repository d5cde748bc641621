/*
 * Shows the current user's talent tags with status 1 and lets the user withdraw one. The TalentApi
 * proxy is created on attach, where a bus listener for the identification-success event is also
 * registered so the view reloads. getUserTalentTag keeps only status-1 tags and calls either an
 * empty-result callback or a list callback. cancelTalentTagIdentification asks the view to reload
 * on success.
 */
package com.bm.zebralife.presenter.talent;

import com.bm.zebralife.api.TalentApi;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.talent.TalentIdentificationActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.bm.zebralife.model.talent.TalentTagBean;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

public class TalentIdentificationActivityPresenter extends BasePresenter<TalentIdentificationActivityView> {

    private TalentApi mTalentApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mTalentApi = ApiFactory.getFactory().create(TalentApi.class);
        // Registered on attach and ended with the lifecycle. The handler ignores the event's
        // payload and only asks for a reload.
        RxBus.getDefault().toObservable(EventClass.class, EventTag.APPLY_TALENT_IDENTIFICATION_SUCCESS)
             .compose(bindToLifeCycle())
             .subscribe(new RxBusSubscriber<EventClass>() {
                 @Override
                 public void receive(EventClass ec) {
                     getView().reFreshData();
                 }
             });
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
                          // Keeps status-1 tags in response order. For statuses 1, 2, 1 the view
                          // gets two tags; for 2, 3 it gets none.
                          List<TalentTagBean> list = new ArrayList<TalentTagBean>();
                          for (TalentTagBean talentTag : talentTagData.data.list
                                  ) {
                              if (talentTag.status == 1)
                                  list.add(talentTag);
                          }
                          // An empty result goes to its own callback instead of an empty list, and
                          // the loading indicator is hidden in both branches.
                          if (list.size() == 0) {
                              getView().onWaitIdentifyTalentTagNull();
                          } else
                              getView().onWaitIdentifyTalentTagGet(list);
                          view.hideLoading();
                      }
                  });
    }

    public void cancelTalentTagIdentification(String tagsId) {
        view.showLoading();
        mTalentApi.cancelTalentTagIdentification(tagsId, UserHelper.getUserId())
                  .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                  .subscribe(new ResponseSubscriber<BaseData>(view) {
                      @Override
                      public void success(BaseData baseData) {
                          // The view is asked to reload before the confirmation toast appears and
                          // before the indicator is hidden. The tag id was sent with the current
                          // user's id.
                          getView().reFreshData();
                          ToastMgr.show("撤销成功");
                          view.hideLoading();
                      }
                  });

    }


}
