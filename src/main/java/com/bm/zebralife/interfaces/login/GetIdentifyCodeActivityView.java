/*
 * View contract for the verification-code step; it shares its first three methods with
 * FindPasswordActivityView, but its final callback delivers a UserInfoBean.
 */
package com.bm.zebralife.interfaces.login;

import com.bm.zebralife.model.userinfo.UserInfoBean;
import com.corelibs.base.BaseView;

/**
 * 正常流程  获取验证码---View
 */
public interface GetIdentifyCodeActivityView extends BaseView {
    void setGetIdentifyCodeEnable(boolean isEable);

    void setGetIdentifyCodeBtnText(String mode);

    void onIdentifyCodeCheckSuccess();

    void onRegisterPasswordSetSuccess(UserInfoBean bean);
}
