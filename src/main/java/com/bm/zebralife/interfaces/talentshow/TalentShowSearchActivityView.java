/*
 * Paginated search view contract: results arrive as TalentShowBean lists alongside a clearList
 * hook, and likes are reported by circle id.
 */
package com.bm.zebralife.interfaces.talentshow;

import com.bm.zebralife.model.talentshow.TalentShowBean;
import com.corelibs.base.BasePaginationView;

import java.util.List;

public interface TalentShowSearchActivityView extends BasePaginationView {

    void onTalentShowGet(List<TalentShowBean> talentShowBeanList);

    void clearList();

    void onCircleAddLikeSuccess(int circleId);
}
