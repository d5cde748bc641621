/*
 * View contract for the second profile-completion step; its only callback closes the screen.
 */
package com.bm.zebralife.interfaces.login;

import com.corelibs.base.BaseView;

/**
 * 完善信息界面2
 */

public interface CompleteInfo2ActivityView extends BaseView {
    void finishActivity();
}
