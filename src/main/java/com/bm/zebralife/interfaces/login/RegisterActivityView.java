/*
 * View contract for registration, with setters for the verification-code button's state and text,
 * plus callbacks for the code check, registration and third-party binding.
 */
package com.bm.zebralife.interfaces.login;

import com.bm.zebralife.model.userinfo.UserInfoBean;
import com.corelibs.base.BaseView;

/**
 * 正常流程---注册页面
 */
public interface RegisterActivityView extends BaseView {
    void setGetIdentifyCodeEnable(boolean isEnable);

    void setGetIdentifyCodeBtnText(String mode);

    void onIdentifyCodeCheckSuccess();

    void onRegisterSuccess(UserInfoBean bean);

    void onThirdPartBindSuccess(UserInfoBean bean);

    void finishActivity();
}
