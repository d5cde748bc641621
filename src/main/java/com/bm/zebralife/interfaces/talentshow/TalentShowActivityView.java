/*
 * Paginated view contract on BasePaginationView. It combines a TalentShowBean list feed with
 * clearList and refreshData hooks. Like callbacks are keyed by talent-show or circle id, a delete
 * callback by talent-show id, and the full TalentTagBean list arrives separately.
 */
package com.bm.zebralife.interfaces.talentshow;

import com.bm.zebralife.model.talent.TalentTagBean;
import com.bm.zebralife.model.talentshow.TalentShowBean;
import com.corelibs.base.BasePaginationView;

import java.util.List;

public interface TalentShowActivityView extends BasePaginationView {

    void onCircleListGetSuccess(List<TalentShowBean> talentShowBeanList);

    void refreshData();

    void clearList();

    void onTalentShowAddLikeSuccess(int talentShowId);

    void onCircleAddLikeSuccess(int circleId);

    void onTalentShowDeleteSuccess(int talentShowId);

    void onAllTalentTahGetSuccess(List<TalentTagBean> talentTagBeanList);
}
