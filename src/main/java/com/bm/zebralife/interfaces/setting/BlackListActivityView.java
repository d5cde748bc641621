/*
 * View contract for the paginated blacklist, which delivers lists of BlackListUserBean.
 */
package com.bm.zebralife.interfaces.setting;

import com.bm.zebralife.model.BlackListUserBean;
import com.corelibs.base.BasePaginationView;

import java.util.List;

/**
 * 黑名单
 */

public interface BlackListActivityView extends BasePaginationView {
    void onUserListGetSuccess(List<BlackListUserBean> list);

    /**
     * Removal success is reported by a userId string rather than by list position.
     */
    void onRemoveFromBlackListSuccess(String userId);

    void clearList();
}
