/*
 * Makes the welcome screen's startup decision 1.5 seconds after the view attaches. A first-time
 * user goes to the guide, a user with a stored account and password is logged in silently, and
 * anyone else goes straight to main. A successful login saves the user, marks the authority
 * context logged in, sets the user id as push alias, and connects to chat when a chat token is
 * saved. Each handled login or connection outcome ends in goMain.
 */
package com.bm.zebralife.presenter.welcome;

import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.bm.zebralife.api.MineApi;
import com.bm.zebralife.authority.AuthorityContext;
import com.bm.zebralife.interfaces.welcome.WelcomeActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.userinfo.UserInfoBean;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.utils.PreferencesHelper;
import com.corelibs.utils.ToastMgr;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

public class WelcomeActivityPresenter extends BasePresenter<WelcomeActivityView> {
    /**
     * Built with the thread's own looper when the presenter is constructed, and used only to post
     * the delayed start.
     */
    private Handler handler = new Handler();
    private MineApi mMineApi;
    @Override protected void onViewAttach() {
        super.onViewAttach();
        // The API is created before onViewAttach returns, so it is already set when start runs
        // 1500 ms later and calls login.
        handler.postDelayed(start, 1500);
        mMineApi = ApiFactory.getFactory().create(MineApi.class);
    }

    private Runnable start = new Runnable() {
        @Override public void run() {
            if (isFirstUse()) {
                //第一次使用
                if (view != null) view.goGuide();
            } else {
                // A silent login is tried only when both the stored account and the stored
                // password are non-empty; otherwise the user goes to main without logging in.
                if (UserHelper.getUserAccount() != null && !TextUtils.isEmpty(UserHelper.getUserAccount()) && UserHelper.getUserPassword() != null && !TextUtils.isEmpty(UserHelper.getUserPassword())) {
                    login(UserHelper.getUserAccount(), UserHelper.getUserPassword());
                }else {
                    if (view != null) view.goMain();
                }

            }
        }
    };

    @Override
    public void onStart() {
    }

    /**
     * 登录,并保存用户
     */
    public void login(String account, String password){
        mMineApi.login(account,password)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<UserInfoBean>>() {
                    @Override public void success(BaseData<UserInfoBean> data) {
                        AuthorityContext.getContext().loggedIn();
                        UserHelper.saveUser(data.data);
                        AuthorityContext.getContext().loggedIn();
                        // The chat token is read back from the saved user rather than from the
                        // response.
                        if (!TextUtils.isEmpty(UserHelper.getSavedUser().chatToken)) {
                            connect(UserHelper.getSavedUser().chatToken);
                        } else {
                            getView().goMain();
                        }
                        // The push alias is the user id as a string, set with sequence 0.
                        JPushInterface.setAlias(getContext(), 0, data.data.id+"");//设置别名
                    }

                    // A rejected login still goes to main, after showing the server message and
                    // marking the context logged out.
                    @Override public boolean operationError(BaseData<UserInfoBean> data, int code, String message) {
                        getView().goMain();
                        ToastMgr.show(message);
                        AuthorityContext.getContext().loggedOut();//未登录
                        return super.operationError(data, code, message);
                    }
                });

    }


    private boolean isFirstUse() {
        // First use holds until the IS_FIRST_USE preference is stored with a value equal to its
        // own key.
        return !PreferencesHelper.getData("IS_FIRST_USE").equals("IS_FIRST_USE");
    }

    private void connect(String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {

            /**
             * Token 错误
             */
            @Override
            public void onTokenIncorrect() {
                Log.e("connect_", "token不正确");
                getView().goMain();
            }

            /**
             *  连接融云成功
             * @param userid 当前 token 对应的用户 id
             */
            @Override
            public void onSuccess(String userid) {
                if (RongIM.getInstance() != null) {
                    // The chat user info is built from the saved user's id, nickname and avatar
                    // URI.
                    RongIM.getInstance().setCurrentUserInfo(new UserInfo(UserHelper.getUserId()
                            , UserHelper.getSavedUser().nickName, Uri.parse(UserHelper.getSavedUser().avatar)));
                }
                RongIM.getInstance().setMessageAttachedUserInfo(true);
                getView().goMain();
            }

            /**
             * 连接融云失败
             * @param errorCode 错误码
             */
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // A connection failure shows its error code but still lets the user into main.
                ToastMgr.show("无法连接聊天服务 错误码："+errorCode);
                getView().goMain();
            }
        });
    }

}
