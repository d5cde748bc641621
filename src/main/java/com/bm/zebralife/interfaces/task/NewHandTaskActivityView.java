/*
 * View contract on BaseView that receives NewHandTaskNodeBean task nodes as a list, with
 * parameterless refreshData and finish hooks.
 */
package com.bm.zebralife.interfaces.task;

import com.bm.zebralife.model.task.NewHandTaskNodeBean;
import com.corelibs.base.BaseView;

import java.util.List;

public interface NewHandTaskActivityView extends BaseView {

    void onNewHandTaskGet(List<NewHandTaskNodeBean> newHandTaskNodeBeanList);

    void refreshData();

    void finishNewHandTaskActivity();
}
