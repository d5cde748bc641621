/*
 * View contract for the mine tab; it is not paginated and receives a token string, unread message
 * counts, a banner list and user info, plus logout and refresh calls.
 */
package com.bm.zebralife.interfaces.main;

import com.bm.zebralife.model.BannerBean;
import com.bm.zebralife.model._UnReadMessageCountBean;
import com.bm.zebralife.model.userinfo.UserInfoBean;
import com.corelibs.base.BaseView;

import java.util.List;

/**
 * Mine
 */

public interface MainFragment4View extends BaseView {

    void refreshData();

    void onLoginOut();

    void onMyTokenGetSuccess(String myToken);

    void onUnReadMessageCountGet(_UnReadMessageCountBean bean);

    void onSendCouponListGet(List<BannerBean> list);

    void onUserInfoGet(UserInfoBean bean);
}
