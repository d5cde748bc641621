/*
 * Paged followed-users view: it receives pages with a first-page flag, updates one row's follow
 * state by position, and can clear or reload.
 */
package com.bm.zebralife.interfaces.usercenter;

import com.bm.zebralife.model.UserInfoListBean;
import com.corelibs.base.BasePaginationView;

import java.util.List;

// 文件描述：我关注的人List界面View层接口
public interface MyCarePeopleListActivityView extends BasePaginationView {
    void onUserListGetSuccess(List<UserInfoListBean> userInfoList, boolean isFirstPage);

    /**
     * isCared is the new follow state of the row at position.
     */
    void onUserCareStatusChanged(int position, boolean isCared);

    void clearList();

    void refreshData();
}
