/*
 * View contract for binding a mobile number; its three callbacks take no arguments, so each
 * outcome is signalled by which one is called.
 */
package com.bm.zebralife.interfaces.login;

import com.corelibs.base.BaseView;

/**
 * 绑定手机View
 */

public interface BindMobileActivityView extends BaseView{
    void onThisMobileNoBind();

    void onThisMobileNoRegister();

    void finishActivity();
}
