/*
 * Runs the login, verification-code and password requests through LoginManager and turns each
 * server reply into toasts and tagged results. Every public method passes an NListener that reads
 * BaseData.status, where 0 means success. Results go to the PresenterCallBack as PresenterData,
 * tagged with the operation name and carrying an int code. Successful logins and bindings store
 * the member through saveMember. That method sets the push alias, login authority, cached member
 * and App-level id and nickname. getVCode reports only through toasts and sends nothing to the
 * callback.
 */
package com.bm.zebralife.login;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.VolleyError;
import com.bm.corelibs.logic.BaseLogic;
import com.bm.corelibs.utils.ToastMgr;
import com.bm.zebralife.App;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.activity.Presenter;
import com.bm.zebralife.authority.AuthorityContext;
import com.bm.zebralife.authority.LoggedIn;
import com.bm.zebralife.bean.BaseData;
import com.bm.zebralife.bean.MemberBean;
import com.bm.zebralife.bean.Page;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.logic.LoginManager;
import com.bm.zebralife.utils.CacheDesc;

/**
 * 页面数据管理器
 * 调用此类中的各种方法处理数据，响应回调所对应的Activity传进来的callback
 *
 */
public class LoginPresenter extends Presenter{
    // 当前页码数
    private Page currentPage;
    // 页面调用
    private PresenterCallBack callback;
    /**
     * Created once per presenter and shared by every request this presenter makes.
     */
    private LoginManager manager;

    public LoginPresenter(PresenterCallBack callback) {
        // 初始化callback
        this.callback = callback;
        //初始化Manager
        manager = new LoginManager();
    }
    // 响应页面请求 将数据加入PresenterData中
    private <T> void sendData(PresenterData<T> data) {
        // With no callback, results are dropped, though toasts are still shown.
        if (callback != null) {
            callback.callBackPresenter(data);
        }
    }

    /**
     * On success, isBind picks the message: 1 means the phone is already registered and 0 means it
     * is new. Missing data, or any other value, shows the plain "code sent" message.
     */
    public void getVCode(final Context c, String account, String type) {
        // 调用Manager 自己手动回调
        manager.getVcode(c, account, type, new BaseLogic.NListener<BaseData>() {
            @Override
            public void onResponse(BaseData bd) {
                if (bd.status == 0) {
                    if(bd.data!=null&&bd.data.isBind == 1) {
                        ToastMgr.show("手机号已存在，请输入登录密码绑定");
                    }
                    else if(bd.data!=null&&bd.data.isBind == 0)
                    { 
                        ToastMgr.show("手机号不存在，请设置登录密码");
                    }
                    else
                    {
                        ToastMgr.show("验证码已发送");
                    }
                }else {
                    ToastMgr.show(bd.msg + "");
                }
            }

            @Override
            public void onErrResponse(VolleyError e) {
                ToastMgr.show("网络连接出错");
            }

            // 获取列表的时候 是否到底 所以需要翻页
            @Override
            public void onAllPageLoaded(int nowPage, int totalPage) {

            }
        });
    }

    /**
     * Sends "checkVcode" with 0 only when status is 0. A failed status and a network error both
     * send 1.
     */
    public void checkVCode(final Context c, String account, String identifyCode) {
        // 调用Manager 自己手动回调
        manager.checkVcode(c, account, identifyCode, new BaseLogic.NListener<BaseData>() {
            @Override
            public void onResponse(BaseData bd) {
                if (bd.status == 0) {
                    ToastMgr.show("验证成功");
                    sendData(new PresenterData<>("checkVcode", 0));
                }else {
                    sendData(new PresenterData<>("checkVcode", 1));
                    ToastMgr.show("验证失败");
                }
            }

            @Override
            public void onErrResponse(VolleyError e) {
                sendData(new PresenterData<>("checkVcode", 1));
                ToastMgr.show("网络连接出错");
            }

            // 获取列表的时候 是否到底 所以需要翻页
            @Override
            public void onAllPageLoaded(int nowPage, int totalPage) {

            }
        });
    }

    /**
     * Uses the same pattern under tag "regpassword": 0 on success, 1 on a failed status or a
     * network error.
     */
    public void setRegPsd(final Context c, String account, String password) {
        // 调用Manager 自己手动回调
        manager.setRegPasswprd(c, account, password, new BaseLogic.NListener<BaseData>() {
            @Override
            public void onResponse(BaseData bd) {
                if (bd.status == 0) {
                    ToastMgr.show("成功");
                    sendData(new PresenterData<>("regpassword", 0));
                }else {
                    sendData(new PresenterData<>("regpassword", 1));
                    ToastMgr.show("失败");
                }
            }

            @Override
            public void onErrResponse(VolleyError e) {
                sendData(new PresenterData<>("regpassword", 1));
                ToastMgr.show("网络连接出错");
            }

            // 获取列表的时候 是否到底 所以需要翻页
            @Override
            public void onAllPageLoaded(int nowPage, int totalPage) {

            }
        });
    }

    /**
     * Uses the same pattern under tag "resetpassword": 0 on success, 1 on a failed status or a
     * network error.
     */
    public void resetPassword(final Context c, String account, String password) {
        // 调用Manager 自己手动回调
        manager.resetPassword(c, account, password, new BaseLogic.NListener<BaseData>() {
            @Override
            public void onResponse(BaseData bd) {
                if (bd.status == 0) {
                    ToastMgr.show("成功");
                    sendData(new PresenterData<>("resetpassword", 0));
                }else {
                    sendData(new PresenterData<>("resetpassword", 1));
                    ToastMgr.show("失败");
                }
            }

            @Override
            public void onErrResponse(VolleyError e) {
                sendData(new PresenterData<>("resetpassword", 1));
                ToastMgr.show("网络连接出错");
            }

            // 获取列表的时候 是否到底 所以需要翻页
            @Override
            public void onAllPageLoaded(int nowPage, int totalPage) {

            }
        });
    }

    public void login(final Context c, String account, String password) {
        // 调用Manager 自己手动回调
        manager.login(c, account, password, new BaseLogic.NListener<BaseData>() {
            @Override
            public void onResponse(BaseData bd) {
                // On success, the member is saved only when the reply includes one, but 0 is sent
                // either way. The caller treats 0 as logged in.
                if (bd.status == 0) {
                    MemberBean member = bd.data.member;
                    if (member != null) {
                        saveMember(c, member);
                    }
                    sendData(new PresenterData<>("login", 0));
                }else {
                    sendData(new PresenterData<>("login", 1));
                }
                // Any server message is shown after the result has been sent, on both success and
                // failure.
                if (bd.msg != null && bd.msg.length() > 0) {
                    ToastMgr.show(bd.msg + "");
                }
            }

            @Override
            public void onErrResponse(VolleyError e) {
                sendData(new PresenterData<>("login", 1));
                ToastMgr.show("网络连接出错");
            }

            // 获取列表的时候 是否到底 所以需要翻页
            @Override
            public void onAllPageLoaded(int nowPage, int totalPage) {

            }
        });
    }

    /**
     * Sends the server's isExistPhone under "third_login". The member is saved only when that
     * value is 1. For example, a reply with isExistPhone 0 saves nothing and sends 0, which leads
     * the caller to phone binding.
     */
    public void thirdLogin(final Context c, String thirdId, String thirdAccount,String loginType) {

        manager.thirdLogin(c, thirdId, thirdAccount, loginType, new BaseLogic.NListener<BaseData>() {
            @Override
            public void onResponse(BaseData bd) {
                if (bd.status == 0) {
                    if(bd.data.isExistPhone==1)
                    {
                        MemberBean member = bd.data.member;
                        if (member != null)
                        {
                            saveMember(c, member);
                        }
                    }
                    sendData(new PresenterData<>("third_login", bd.data.isExistPhone));
                }else
                {
                    ToastMgr.show("网络请求错误");
                    // A failed status that still carries data forwards isExistPhone as-is. Without
                    // data, it sends "login" with 1, which LoginActivity ignores.
                    if (bd.data != null) {
                        sendData(new PresenterData<>("third_login", bd.data.isExistPhone));
                    } else {
                        sendData(new PresenterData<>("login", 1));
                    }
                }
                if (bd.msg != null && bd.msg.length() > 0) {
                    ToastMgr.show(bd.msg + "");
                }
            }

            @Override
            public void onErrResponse(VolleyError e) {
                // Network errors are reported under the "login" tag, not "third_login".
                sendData(new PresenterData<>("login", 1));
                ToastMgr.show("网络连接出错");
            }

            @Override
            public void onAllPageLoaded(int nowPage, int totalPage) {

            }
        });
    }

    /**
     * Under "third_login_bound_num" the codes are 1 for success and 0 for failure, the opposite of
     * the other tags.
     */
    public void thirdLoginBoundMobile(final Context c, String thirdId, String thirdAccount,String loginType,String phone,String password,String identifyCode) {

        manager.thirdLoginBoundMobile(c, thirdId, thirdAccount, loginType,phone,password,identifyCode, new BaseLogic.NListener<BaseData>() {
            @Override
            public void onResponse(BaseData bd) {
                if (bd.status == 0) {
                    MemberBean member = bd.data.member;
                    if (member != null) {
                        saveMember(c, member);
                    }
                    sendData(new PresenterData<>("third_login_bound_num", 1));
                }else
                {
                    ToastMgr.show("网络请求错误");
                    sendData(new PresenterData<>("third_login_bound_num", 0));
                }
                if (bd.msg != null && bd.msg.length() > 0) {
                    ToastMgr.show(bd.msg + "");
                }
            }

            @Override
            public void onErrResponse(VolleyError e) {
                // As in thirdLogin, a network error is reported under "login" with 1.
                sendData(new PresenterData<>("login", 1));
                ToastMgr.show("网络连接出错");
            }

            @Override
            public void onAllPageLoaded(int nowPage, int totalPage) {

            }
        });
    }

    /**
     * Runs its steps in order: push alias, logged-in authority, member cache, then the App fields.
     * Integer.parseInt throws NumberFormatException on a non-numeric memberId, and by then the
     * alias, authority and cache are already set.
     */
    private void saveMember(Context c, MemberBean member) {
        JPushInterface.setAlias(c,member.memberId,null);
        AuthorityContext.getContext().setAuthority(new LoggedIn());
        CacheDesc.getInstance().saveMemberBean(c, member);
        App.getInstance().memberId = Integer.parseInt(member.memberId);
        App.getInstance().nickName = member.nickName;
    }
}
