/*
 * Paginated view contract for score details: clear the shown list, or receive a list of score
 * detail beans.
 */
package com.bm.zebralife.interfaces.usercenter.scoredetail;

import com.bm.zebralife.model.ScoreDetailBean;
import com.corelibs.base.BasePaginationView;

import java.util.List;

public interface ScoreDetailActivityView extends BasePaginationView {

    void clearList();

    void onScoreDetailListGet(List<ScoreDetailBean> tList);
}
