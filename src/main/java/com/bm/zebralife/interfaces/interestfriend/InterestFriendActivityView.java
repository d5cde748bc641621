/*
 * View contract for a paginated list of UserInfoListBean users.
 */
package com.bm.zebralife.interfaces.interestfriend;

import com.bm.zebralife.model.UserInfoListBean;
import com.corelibs.base.BasePaginationView;

import java.util.List;

/**
 * 志趣相投View
 */

public interface InterestFriendActivityView extends BasePaginationView {
    /**
     * The isHasNext flag is delivered together with each list of users.
     */
    void onHaveSameInterestUserGet(List<UserInfoListBean> list, boolean isHasNext);

    void refreshData();
}
