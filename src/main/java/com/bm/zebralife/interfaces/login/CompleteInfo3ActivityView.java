/*
 * View contract for the interest-selection page of profile completion.
 */
package com.bm.zebralife.interfaces.login;

import com.bm.zebralife.model.UserInterestLabelBean;
import com.corelibs.base.BaseView;

import java.util.List;

/**
 * 完善资料 页面3---选择兴趣
 */
public interface CompleteInfo3ActivityView extends BaseView {

    /**
     * Labels arrive nested as a list of lists rather than as one flat list.
     */
    void onUserInterestLabelGet(List<List<UserInterestLabelBean>> list);

    void onUserInfoSetSuccess();

    void finishActivity();
}
