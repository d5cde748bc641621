/*
 * Detailed profile callbacks: they receive the detail record, the chosen dislike labels and
 * professions (both as ProfessionBean lists), and a confirmation that an update succeeded.
 */
package com.bm.zebralife.interfaces.usercenter.info;

import com.bm.zebralife.model.userinfo.ProfessionBean;
import com.bm.zebralife.model.userinfo.UserInfoBeanAllDetail;
import com.corelibs.base.BaseView;

import java.util.List;

// 文件描述：个人信息详细信息界面View层接口
public interface InfoDetailActivityView extends BaseView {
    void onUserDetailInfoGet(UserInfoBeanAllDetail detailInfo);

    void onHateLabelSelectSuccess(List<ProfessionBean> hateLabels);

    void onProfessionSelected(List<ProfessionBean> professionSelect);

    void onInfoUpdateSuccess();
}
