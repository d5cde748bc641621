/*
 * View contract on BaseView whose only method is a parameterless finishActivity hook.
 */
package com.bm.zebralife.interfaces.talentshow;

import com.corelibs.base.BaseView;

public interface MediaCutActivityView extends BaseView {

    void finishActivity();
}
