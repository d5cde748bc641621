/*
 * Supplies a report screen with a fixed list of report reasons. It also sends the current user's
 * report on another member through the user API built on attach.
 */
package com.bm.zebralife.presenter.user;

import com.bm.zebralife.api.UserApi;
import com.bm.zebralife.interfaces.user.AccusationActivityView;
import com.bm.zebralife.model.AccusationTypeBean;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

import java.util.ArrayList;
import java.util.List;

public class AccusationActivityPresenter extends BasePresenter<AccusationActivityView> {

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
     * Builds the five reasons locally with no network call and gives them straight to the view.
     * Only the first entry is constructed with true and the rest with false, and a new list is
     * made on every call.
     */
    public void getAccusationTypeList() {
        List<AccusationTypeBean>listOrigin=new ArrayList<>();
        listOrigin.add(new AccusationTypeBean("垃圾广告",true));
        listOrigin.add(new AccusationTypeBean("淫秽色情",false));
        listOrigin.add(new AccusationTypeBean("血腥暴力",false));
        listOrigin.add(new AccusationTypeBean("违法行为",false));
        listOrigin.add(new AccusationTypeBean("其他",false));
        getView().onAccusationTypeListGet(listOrigin);
    }

    /**
     * Sends the current user's report on toMemberId with the chosen type.
     */
    public void accusationPeople(String toMemberId,String accusationType) {
        view.showLoading();
        mUserApi.accusationPeople(UserHelper.getUserId(),toMemberId,accusationType)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData response) {
                        // Loading is hidden before the view hears of success; errors are left to
                        // the subscriber built with the view.
                        view.hideLoading();
                        getView().onAccusationSuccess();
                    }
                });
    }
}
