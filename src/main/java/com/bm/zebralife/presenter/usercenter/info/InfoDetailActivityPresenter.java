/*
 * Backs the detailed-profile edit screen: it loads the profile's detail part, receives the picked
 * profession and dislike labels from their choice screens over the bus, checks required fields and
 * saves changes. Both bus subscriptions are bound to the presenter's lifecycle and forward the
 * event's professionList straight to the view. The API client is created in onViewAttach, so the
 * request methods must run only after attachment. Callers are expected to call
 * updateUserDetailInfoLegalJudge and send updateUserDetailInfo only when it returns true.
 */
package com.bm.zebralife.presenter.usercenter.info;

import android.text.TextUtils;

import com.bm.zebralife.api.MineApi;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.usercenter.info.InfoDetailActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.userinfo.UserInfoMyBeanAll;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;

public class InfoDetailActivityPresenter extends BasePresenter<InfoDetailActivityView> {

    private MineApi mMineApi;

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mMineApi = ApiFactory.getFactory().create(MineApi.class);

        // 已选择了我的职业
        RxBus.getDefault().toObservable(EventClass.class, EventTag.PROFESSION_SELECT_SUCCESS).compose(this.<EventClass>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                               @Override
                               public void receive(EventClass ec) {
                                   getView().onProfessionSelected(ec.professionList);
                               }
                           }
                );

        // 已选择我的厌恶标签
        RxBus.getDefault().toObservable(EventClass.class, EventTag.HATE_LABEL_SELECT_SUCCESS).compose(this.<EventClass>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                               @Override
                               public void receive(EventClass ec) {
                                   getView().onHateLabelSelectSuccess(ec.professionList);
                               }
                           }
                );
    }

    /** 获取个人详细信息 */
    public void getUserDetailInfo() {
        view.showLoading();
        mMineApi
                .getAllUserInfo(UserHelper.getUserId())
                .compose(new ResponseTransformer<BaseData<UserInfoMyBeanAll>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<UserInfoMyBeanAll>>(view) {
                    @Override
                    public void success(BaseData<UserInfoMyBeanAll> data) {
                        // Only the memberDetails part of the full profile goes to this screen.
                        getView().onUserDetailInfoGet(data.data.memberDetails);
                        view.hideLoading();
                    }
                });
    }

    /** 修改详细信息时进行数据合法判断 */
    public boolean updateUserDetailInfoLegalJudge(String memberId, String oneChild, String single, String salary, String house, String car, String stature, String education, String birthplaceAreaId, String professionIds, String hates, String signature) {
        // Of the twelve arguments, only stature, salary, birthplace and profession are required;
        // checks stop at the first empty one, so one message shows at a time.
        if (TextUtils.isEmpty(stature)) {
            ToastMgr.show("身高为必填项");
            return false;
        }
        if (TextUtils.isEmpty(salary)) {
            ToastMgr.show("年薪为必填项");
            return false;
        }
        if (TextUtils.isEmpty(birthplaceAreaId)) {
            ToastMgr.show("籍贯为必填项");
            return false;
        }
        if (TextUtils.isEmpty(professionIds)) {
            ToastMgr.show("职业为必填项");
            return false;
        }
        return true;
    }

    /** 修改详细信息 */
    public void updateUserDetailInfo(String memberId, String oneChild, String single, String salary, String house, String car, String stature, String education, String birthplaceAreaId, String professionIds, String hates, String signature) {
        // The arguments go to the server in the order given, unchanged; this call does no checking
        // of its own.
        view.showLoading();
        mMineApi
                .updateUserDetailInfo(memberId, oneChild, single, salary, house, car, stature, education, birthplaceAreaId, professionIds, hates, signature)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData data) {
                        getView().onInfoUpdateSuccess();
                        view.hideLoading();
                    }
                });
    }

}
