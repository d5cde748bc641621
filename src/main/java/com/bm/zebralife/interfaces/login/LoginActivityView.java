/*
 * View contract for login; only onWeiChatUnionIdGet carries data, a union id string, and the other
 * three callbacks take none.
 */
package com.bm.zebralife.interfaces.login;

import com.corelibs.base.BaseView;

/**
 * 登陆
 */

public interface LoginActivityView extends BaseView {

    void onLoginSuccess();

    void onWeiChatUnionIdGet(String unionId);

    void onThirdLoginNoBindPhone();

    void bindThirdPartRegisterSuccess();
}
