/*
 * View contract for the paginated home tab; its callbacks deliver talent shows, function types and
 * recommended tasks, and report like and delete results for single items.
 */
package com.bm.zebralife.interfaces.main;

import com.bm.zebralife.model.MainFragment1FunctionTypeBean;
import com.bm.zebralife.model.talentshow.TalentShowBean;
import com.bm.zebralife.model.task.TaskNodeBean;
import com.corelibs.base.BasePaginationView;

import java.util.List;

/**
 * Home
 */

public interface MainFragment1View extends BasePaginationView {

    void onLoginOut();

    void onMyTokenGetSuccess(String myToken);

    /**
     * The position argument is an int index, and the two talent-show callbacks below take the same
     * kind of index.
     */
    void onCircleAddLikeSuccess(int position);

    void onTalentShowAddLikeSuccess(int position);

    void onTalentShowDeleteSuccess(int position);

    void onTalentShowGet(List<TalentShowBean> list);

    void onFunctionTypeGet(List<MainFragment1FunctionTypeBean> list);

    void onRecommendTaskGet(List<TaskNodeBean> list);

    void reFreshData();

    void onCitySelected();

    void clearList();
}
