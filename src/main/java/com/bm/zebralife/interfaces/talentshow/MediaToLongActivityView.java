/*
 * Minimal BaseView contract whose one method, finishActivity, takes no arguments.
 */
package com.bm.zebralife.interfaces.talentshow;

import com.corelibs.base.BaseView;

public interface MediaToLongActivityView extends BaseView {

    void finishActivity();
}
