/*
 * Paginated view contract shared by the fans and follow lists: user pages arrive with a refresh
 * flag, plus callbacks to reload and to empty the list.
 */
package com.bm.zebralife.interfaces.usercenter;

import com.bm.zebralife.model.UserInfoListBean;
import com.corelibs.base.BasePaginationView;

import java.util.List;

/**
 * 粉丝与关注列表
 * 共用一个view
 */

public interface FansAndCareListActivityView extends BasePaginationView {
    void onUserListGetSuccess(List<UserInfoListBean> userInfoList, boolean isRefresh);

    void refreshData();

    void clearList();
}
