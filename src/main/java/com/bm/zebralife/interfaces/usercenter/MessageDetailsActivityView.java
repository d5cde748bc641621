/*
 * Paged message list callback; the flag is true for the first page, so an implementer can replace
 * its list instead of appending.
 */
package com.bm.zebralife.interfaces.usercenter;

import com.bm.zebralife.model._MessagesBean;
import com.corelibs.base.BasePaginationView;

import java.util.List;

// 文件描述：消息详情View接口
public interface MessageDetailsActivityView extends BasePaginationView {
    void onMessageListGet(List<_MessagesBean> messages, boolean isFirstPage);
}
