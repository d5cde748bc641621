/*
 * Paginated view contract on BasePaginationView with a clearList hook. Results arrive as
 * TalentShowBean lists, and like callbacks identify their item by either a talent-show id or a
 * circle id.
 */
package com.bm.zebralife.interfaces.talentshow;

import com.bm.zebralife.model.talentshow.TalentShowBean;
import com.corelibs.base.BasePaginationView;

import java.util.List;

public interface CaredPeoplePublishedCircleActivityView extends BasePaginationView {

    void onCircleListGetSuccess(List<TalentShowBean> talentShowBeanList);

    void clearList();

    void onTalentShowAddLikeSuccess(int talentShowId);

    void onCircleAddLikeSuccess(int circleId);
}
