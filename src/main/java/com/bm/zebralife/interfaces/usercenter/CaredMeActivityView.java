/*
 * Paginated view contract for the who-follows-me list; pages arrive without a refresh flag, and
 * clearList is a separate callback for emptying the list.
 */
package com.bm.zebralife.interfaces.usercenter;

import com.bm.zebralife.model.UserInfoListBean;
import com.corelibs.base.BasePaginationView;

import java.util.List;

/**
 * 谁关注我
 */

public interface CaredMeActivityView extends BasePaginationView {
    void onUserListGetSuccess(List<UserInfoListBean> userInfoList);

    void clearList();
}
