/*
 * Paged user list view: it receives each fetched list, updates one row's follow state, and can
 * clear or reload the list.
 */
package com.bm.zebralife.interfaces.usercenter;

import com.bm.zebralife.model.UserInfoListBean;
import com.corelibs.base.BasePaginationView;

import java.util.List;

// 文件描述：粉丝和关注我的人的View接口
public interface FansAndCaredMePeopleFragmentView extends BasePaginationView {
    void onUserListGetSuccess(List<UserInfoListBean> userInfosList);

    /**
     * isCared is the new follow state of the row at position.
     */
    void onUserCareStatusChanged(int position, boolean isCared);

    void clearList();

    void refreshData();
}
