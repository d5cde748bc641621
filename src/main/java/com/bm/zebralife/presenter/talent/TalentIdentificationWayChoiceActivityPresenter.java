/*
 * Fetches one talent tag's details and submits the signed-in user's application for a tag,
 * reporting each result to the attached view. The API client is built in onViewAttach, so both
 * request methods depend on the view being attached first. Each request shows loading and is
 * composed with bindToLifeCycle to tie it to the presenter's lifecycle. Each hides loading in its
 * success callback before calling back the view.
 */
package com.bm.zebralife.presenter.talent;

import cn.finalteam.rxgalleryfinal.rxbus.RxBus;

import com.bm.zebralife.api.TalentApi;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.interfaces.talent.TalentIdentificationWayChoiceActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.talent.TalentTagBean;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.utils.ToastMgr;

public class TalentIdentificationWayChoiceActivityPresenter extends BasePresenter<TalentIdentificationWayChoiceActivityView> {
    private TalentApi mTalentApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();

        // Until the view attaches this field is null, and either request method would then throw a
        // NullPointerException.
        mTalentApi = ApiFactory.getFactory().create(TalentApi.class);


    }

    @Override
    public void onStart() {

    }

    /**
     * The id is sent to the API as a decimal string.
     */
    public void getTalentTagDetail(int id) {
        view.showLoading();
        mTalentApi.getTalentTagDetail(id+"")
                .compose(new ResponseTransformer<BaseData<TalentTagBean>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<TalentTagBean>>(view) {

                    @Override
                    public void success(BaseData<TalentTagBean> data) {
                        view.hideLoading();
                        // The view receives only the TalentTagBean unwrapped from the BaseData
                        // envelope.
                        getView().onTalentTagDetailGetSuccess(data.data);
                    }

                });
    }

    public void applyTalentTag(int id) {
        view.showLoading();
        // The tag id is turned into a decimal string, so 12 is sent as "12", together with the
        // user id from UserHelper.
        mTalentApi.applyTalentTag(id+"", UserHelper.getUserId())
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>() {

                    @Override
                    public void success(BaseData data) {
                        view.hideLoading();
                        getView().onTalentApplySuccess();
                    }

                    // On a server refusal the message is toasted, loading is hidden and a new,
                    // untagged EventClass is posted on the rxgalleryfinal RxBus. That is a
                    // different class from the corelibs RxBus the other presenters use. The base
                    // handling still runs through super.
                    @Override
                    public boolean operationError(BaseData data, int code, String msg) {
                        ToastMgr.show(msg);
                        view.hideLoading();
                        RxBus.getDefault().post(new EventClass());
                        return super.operationError(data, code, msg);
                    }
                });
    }


}
