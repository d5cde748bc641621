/*
 * View contract for the sign-in page.
 */
package com.bm.zebralife.interfaces.main.homepage;

import com.bm.zebralife.model.SignStatusBean;
import com.corelibs.base.BaseView;

import java.util.List;

/**
 * 签到页面View
 */

public interface SignInActivityView extends BaseView {
    void onSignSuccess();

    /**
     * Status arrives as separate score, day-count and today-flag values, alongside a list of
     * SignStatusBean entries.
     */
    void onSignStatusGet(int score, int signInDays, boolean isSignInToday, List<SignStatusBean> list);
}
