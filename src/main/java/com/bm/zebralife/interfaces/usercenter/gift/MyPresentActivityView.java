/*
 * Gift screen callback that receives one MyPresentInfosBean holding the gift information once it
 * has loaded.
 */
package com.bm.zebralife.interfaces.usercenter.gift;

import com.bm.zebralife.model.present.MyPresentInfosBean;
import com.corelibs.base.BaseView;

// 文件描述：个人中心我的礼物界面View层接口
public interface MyPresentActivityView extends BaseView {
    void onMyPresenterInfoGetSuccess(MyPresentInfosBean presenterInfos);
}
