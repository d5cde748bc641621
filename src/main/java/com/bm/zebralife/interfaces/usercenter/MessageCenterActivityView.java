/*
 * Paged message view with one callback per message category (privilege, tenement and system); each
 * receives a page plus a flag that is true for the first page.
 */
package com.bm.zebralife.interfaces.usercenter;

import com.bm.zebralife.model._MessagesBean;
import com.corelibs.base.BasePaginationView;

import java.util.List;

// 文件描述：消息中心View接口
public interface MessageCenterActivityView extends BasePaginationView {
    /**
     * The first-page flag lets an implementer replace its list instead of appending to it.
     */
    void onPrivilegeMessageListGet(List<_MessagesBean> messages, boolean isFirstPage);

    void onTenementMessageListGet(List<_MessagesBean> messages, boolean isFirstPage);

    void onSystemMessageListGet(List<_MessagesBean> messages, boolean isFirstPage);
}
