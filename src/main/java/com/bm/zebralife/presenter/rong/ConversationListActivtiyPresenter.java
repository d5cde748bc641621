/*
 * Fetches another user's profile for the conversation list through UserApi and hands it to the
 * view. The client is created in onViewAttach, so getOtherUserDetailInfo needs an attached view.
 */
package com.bm.zebralife.presenter.rong;

import com.bm.zebralife.api.UserApi;
import com.bm.zebralife.interfaces.rong.ConversationListActivtiyView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.userinfo.UserInfoOtherBeanAll;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

public class ConversationListActivtiyPresenter extends BasePresenter<ConversationListActivtiyView> {

    /**
     * The field is public, so other classes can read or replace the client.
     */
    public UserApi mUserApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mUserApi = ApiFactory.getFactory().create(UserApi.class);
    }

    @Override
    public void onStart() {

    }

    /**
     * 获取用户信息
     *
     * @param userId
     * @param otherUserId
     */
    public void getOtherUserDetailInfo(String userId, String otherUserId) {
        // No loading indicator is shown, and the subscriber is built without the view. Only a
        // successful response reaches the view, as onUserInfoGet.
        mUserApi.getOtherUserDetailInfo(userId, otherUserId)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<UserInfoOtherBeanAll>>() {
                    @Override
                    public void success(BaseData<UserInfoOtherBeanAll> data) {
                        getView().onUserInfoGet(data.data);
                    }
                });
    }
}
