/*
 * View contract for settings, receiving version info and a login-success call that takes no
 * arguments.
 */
package com.bm.zebralife.interfaces.setting;

import com.bm.zebralife.model.setting.VersionInfoBean;
import com.corelibs.base.BaseView;

/**
 * 设置页面
 */

public interface SettingActivityView extends BaseView{

    void onVersionInfoGet(VersionInfoBean bean);

    void onLoginSuccess();
}
