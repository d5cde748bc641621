/*
 * Paginated view contract for a user screen. It receives a UserInfoOtherBeanAll, separate token
 * strings for the current and the other user, and a TalentShowBean circle list with an init flag
 * and clearList. Further callbacks signal an authority change, a like by circle id and a blacklist
 * addition.
 */
package com.bm.zebralife.interfaces.user;

import com.bm.zebralife.model.talentshow.TalentShowBean;
import com.bm.zebralife.model.userinfo.UserInfoOtherBeanAll;
import com.corelibs.base.BasePaginationView;

import java.util.List;

public interface UsersActivityView extends BasePaginationView {

    void onUserInfoGet(UserInfoOtherBeanAll userInfo);

    void onUserInfoAuthoryChanged();

    void onMyTokenGetSuccess(String myToken);

    void onOtherUserTokenGetSuccess(String otherToken);

    void onCircleListGetSuccess(List<TalentShowBean> talentShowBeanList, boolean init);

    void clearList();

    void onCircleAddLikeSuccess(int circleId);

    void onBlackListAddSuccess();
}
