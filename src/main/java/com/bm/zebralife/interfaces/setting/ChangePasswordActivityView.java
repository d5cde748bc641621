/*
 * View contract for changing a password; the result arrives as a BaseData bean.
 */
package com.bm.zebralife.interfaces.setting;

import com.bm.zebralife.model.base.BaseData;
import com.corelibs.base.BaseView;

/**
 * 修改密码View
 */

public interface ChangePasswordActivityView extends BaseView {

    void onChangePassword(BaseData bean);
}
