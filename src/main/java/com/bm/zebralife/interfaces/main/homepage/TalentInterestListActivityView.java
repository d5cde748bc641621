/*
 * Paginated view contract for the talent-interest list: it receives the user's own interest
 * labels, pages of users with a refresh flag, and a request to reload its data.
 */
package com.bm.zebralife.interfaces.main.homepage;

import com.bm.zebralife.model.UserInfoListBean;
import com.bm.zebralife.model.UserInterestLabelBean;
import com.corelibs.base.BasePaginationView;

import java.util.List;

/**
 * 意向人才列表
 */

public interface TalentInterestListActivityView extends BasePaginationView {
    void onMyInterestLabelGet(List<UserInterestLabelBean> dataList);

    void onUserListGetSuccess(List<UserInfoListBean> userInfoList, boolean isRefresh);

    void refreshData();
}
