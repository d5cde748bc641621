/*
 * View contract for the chat list, whose only callback receives a UserInfoOtherBeanAll bean.
 */
package com.bm.zebralife.interfaces.rong;

import com.bm.zebralife.model.userinfo.UserInfoOtherBeanAll;
import com.corelibs.base.BaseView;

/**
 * 聊天列表页面
 */

public interface ConversationListActivtiyView extends BaseView {
    void onUserInfoGet(UserInfoOtherBeanAll bean);
}
