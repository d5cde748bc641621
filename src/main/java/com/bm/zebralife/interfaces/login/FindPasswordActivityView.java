/*
 * View contract for password recovery; two methods set the verification-code button's enabled
 * state and text, and two report results.
 */
package com.bm.zebralife.interfaces.login;

import com.corelibs.base.BaseView;

/**
 * 正常流程 找回密码View
 */
public interface FindPasswordActivityView extends BaseView {

    void setGetIdentifyCodeEnable(boolean isEnable);

    void setGetIdentifyCodeBtnText(String mode);

    void onIdentifyCodeCheckSuccess();

    void reSetPwdSuccess();
}
