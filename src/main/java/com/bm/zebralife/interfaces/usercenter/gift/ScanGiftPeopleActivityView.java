/*
 * Gift scan callbacks: one delivers a PresentPeopleListBean for the scanned gift, and the other
 * confirms the gift was received.
 */
package com.bm.zebralife.interfaces.usercenter.gift;

import com.bm.zebralife.model.present.PresentPeopleListBean;
import com.corelibs.base.BaseView;

// 文件描述：礼物数据数据扫描界面View接口
public interface ScanGiftPeopleActivityView extends BaseView {
    void onPresenterInfoGetSuccess(PresentPeopleListBean presenterInfo);

    void onGetPresentSuccess();
}
