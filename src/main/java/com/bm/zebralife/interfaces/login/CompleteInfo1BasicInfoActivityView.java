/*
 * View contract for the first profile-completion page, with a single callback that takes no
 * arguments.
 */
package com.bm.zebralife.interfaces.login;

import com.corelibs.base.BaseView;

/**
 * 完善资料  页面1---填写基本资料
 */
public interface CompleteInfo1BasicInfoActivityView extends BaseView {

    void finishActivity();

}
