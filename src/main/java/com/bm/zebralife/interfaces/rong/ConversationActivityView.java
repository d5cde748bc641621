package com.bm.zebralife.interfaces.rong;

import com.corelibs.base.BaseView;

/**
 * 聊天页面
 */

public interface ConversationActivityView extends BaseView {
}
