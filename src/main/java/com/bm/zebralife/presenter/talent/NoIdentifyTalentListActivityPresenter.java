/*
 * Lists the current user's talent tag types and lets the user withdraw a tag's identification
 * request. onViewAttach creates the TalentApi proxy and subscribes to the identification-success
 * bus event. That event, like a successful withdrawal, asks the view to reload its data. All
 * subscriptions are bound to the presenter lifecycle.
 */
package com.bm.zebralife.presenter.talent;

import com.bm.zebralife.api.TalentApi;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.talent.NoIdentifyTalentListActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.bm.zebralife.model.talent.TalentTagTypeBean;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;

public class NoIdentifyTalentListActivityPresenter extends BasePresenter<NoIdentifyTalentListActivityView> {

    private TalentApi mTalentApi;


    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mTalentApi = ApiFactory.getFactory().create(TalentApi.class);

        // The listener is registered on attach, so it is active before onStart. Any post with this
        // tag triggers a reload, and the payload is not read.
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

    /**
     * The type list is passed to the view unfiltered, in the order the response gives it.
     */
    public void getUserTalentTagType() {
        view.showLoading();
        mTalentApi.getUserTalentTagType(UserHelper.getUserId())
                  .compose(new ResponseTransformer<BaseData<BaseListData<TalentTagTypeBean>>>(bindToLifeCycle()))
                  .subscribe(new ResponseSubscriber<BaseData<BaseListData<TalentTagTypeBean>>>(view) {
                      @Override
                      public void success(BaseData<BaseListData<TalentTagTypeBean>> talentTagTypeBeanBaseListData) {
                          getView().onTalentTagTypeGet(talentTagTypeBeanBaseListData.data.list);
                          view.hideLoading();
                      }
                  });

    }


    /**
     * tagsId is sent together with the current user's id. On success the view is asked to reload
     * before the confirmation toast is shown and the indicator is hidden.
     */
    public void cancelTalentTagIdentification(String tagsId) {
        view.showLoading();
        mTalentApi.cancelTalentTagIdentification(tagsId, UserHelper.getUserId())
                  .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                  .subscribe(new ResponseSubscriber<BaseData>(view) {
                      @Override
                      public void success(BaseData baseData) {
                          getView().reFreshData();
                          ToastMgr.show("撤销成功");
                          view.hideLoading();
                      }
                  });

    }


}
