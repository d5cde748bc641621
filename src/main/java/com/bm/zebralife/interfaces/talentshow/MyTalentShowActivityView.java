/*
 * Paginated view contract on BasePaginationView. Results arrive as TalentShowBean lists with a
 * separate clearList hook. Like and delete callbacks identify their item by either a talent-show
 * id or a circle id, and a parameterless callback signals a published circle.
 */
package com.bm.zebralife.interfaces.talentshow;

import com.bm.zebralife.model.talentshow.TalentShowBean;
import com.corelibs.base.BasePaginationView;

import java.util.List;

public interface MyTalentShowActivityView extends BasePaginationView {

    void onCircleListGetSuccess(List<TalentShowBean> talentShowBeanList);

    void clearList();

    void onTalentShowDeleteSuccess(int talentShowId);

    void onTalentShowAddLikeSuccess(int talentShowId);

    void onCircleAddLikeSuccess(int circleId);

    void onCircleDeleteSuccess(int circleId);

    void onCirclePublished();
}
