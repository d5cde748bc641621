/*
 * Profile screen callbacks: one receives the full UserInfoMyBeanAll record, and refreshData
 * requests that it be loaded again.
 */
package com.bm.zebralife.interfaces.usercenter.info;

import com.bm.zebralife.model.userinfo.UserInfoMyBeanAll;
import com.corelibs.base.BaseView;

// 文件描述：个人信息界面View层接口
public interface InfoActivityView extends BaseView {
    void onUserInfoGet(UserInfoMyBeanAll userInfo);

    void refreshData();
}
