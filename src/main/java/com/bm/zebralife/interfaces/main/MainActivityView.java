/*
 * View contract for the main screen, which receives version info and user info beans, plus a
 * tab-selection call that takes an int position.
 */
package com.bm.zebralife.interfaces.main;

import com.bm.zebralife.model.setting.VersionInfoBean;
import com.bm.zebralife.model.userinfo.UserInfoBean;
import com.corelibs.base.BaseView;

/**
 * Main  View
 */

public interface MainActivityView extends BaseView {

    void onVersionInfoGet(VersionInfoBean bean);

    void changeTabeSelect(int position);

    void onUserInfoGet(UserInfoBean bean);
}
