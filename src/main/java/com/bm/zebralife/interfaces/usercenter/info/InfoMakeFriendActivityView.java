/*
 * Callbacks for the friend-seeking preferences screen: the current preference bean with an int
 * privacy value, and update success.
 */
package com.bm.zebralife.interfaces.usercenter.info;

import com.bm.zebralife.model.userinfo.UserInfoBeanAllIntention;
import com.corelibs.base.BaseView;

/**
 * 交友意向
 */

public interface InfoMakeFriendActivityView extends BaseView {
    void onUserDetailInfoGet(UserInfoBeanAllIntention userInfoBeanAllIntention, int privacy);

    void onInfoUpdateSuccess();
}
