/*
 * Paginated user search contract: results arrive as UserInfoListBean lists with a clearList hook,
 * and the add-care and cancel-care callbacks each carry an int id.
 */
package com.bm.zebralife.interfaces.user;

import com.bm.zebralife.model.UserInfoListBean;
import com.corelibs.base.BasePaginationView;

import java.util.List;

public interface UserSearchActivityView extends BasePaginationView {

    void onUserListGetSuccess(List<UserInfoListBean> userInfoListBeanList);

    void clearList();

    void onAddCareSuccess(int id);

    void onCancelCareSuccess(int id);
}
