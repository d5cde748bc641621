/*
 * Paginated view contract on BasePaginationView: the user-list callback also takes a boolean init
 * flag, and the add-care and cancel-care callbacks each carry an int id.
 */
package com.bm.zebralife.interfaces.talent;

import com.bm.zebralife.model.UserInfoListBean;
import com.corelibs.base.BasePaginationView;

import java.util.List;

public interface TalentActivityView extends BasePaginationView {

    void onUserListGetSuccess(List<UserInfoListBean> userInfoListBeans, boolean init);

    void onAddCareSuccess(int id);

    void refreshData();

    void onCancelCareSuccess(int id);
}
