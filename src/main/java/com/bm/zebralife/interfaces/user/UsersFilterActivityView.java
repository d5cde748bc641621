/*
 * View contract for the user filter screen, which receives all of the member's info in one bean.
 */
package com.bm.zebralife.interfaces.user;

import com.bm.zebralife.model.userinfo.UserInfoMyBeanAll;
import com.corelibs.base.BaseView;

/**
 * 筛选用户
 */

public interface UsersFilterActivityView extends BaseView {
    void onUserAllInfoGet(UserInfoMyBeanAll userInfoMyBeanAll);
}
