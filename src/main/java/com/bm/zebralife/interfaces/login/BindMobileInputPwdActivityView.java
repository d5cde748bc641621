/*
 * View contract for entering a password to bind a third-party account; success delivers a
 * UserInfoBean.
 */
package com.bm.zebralife.interfaces.login;

import com.bm.zebralife.model.userinfo.UserInfoBean;
import com.corelibs.base.BaseView;

/**
 * 第三方账号未绑定  填写密码并绑定View
 */

public interface BindMobileInputPwdActivityView extends BaseView {

    void onThirdPartBindSuccess(UserInfoBean bean);

}
