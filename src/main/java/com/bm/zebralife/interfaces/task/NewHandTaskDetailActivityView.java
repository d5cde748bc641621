/*
 * View contract for the newcomer task detail screen; its only callback closes it.
 */
package com.bm.zebralife.interfaces.task;

import com.corelibs.base.BaseView;

/**
 * 新手任务
 */

public interface NewHandTaskDetailActivityView extends BaseView {
    void finishActivity();
}
