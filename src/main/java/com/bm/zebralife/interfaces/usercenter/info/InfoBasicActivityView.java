/*
 * Basic profile editing callbacks that cover four results: the basic info record, the user's
 * interest labels, a confirmation that the save succeeded, and the URLs of uploaded images.
 */
package com.bm.zebralife.interfaces.usercenter.info;

import com.bm.zebralife.model.UserInterestLabelBean;
import com.bm.zebralife.model.userinfo.UserInfoBeanAllBasic;
import com.corelibs.base.BaseView;

import java.util.List;

// 文件描述：个人信息基础信息界面View层接口
public interface InfoBasicActivityView extends BaseView {
    void onUserBasicInfoGet(UserInfoBeanAllBasic basicInfo);

    void onMyInterestLabelGet(List<UserInterestLabelBean> interestLabels);

    void onUserInfoSetSuccess();

    void onImageUploadSuccess(List<String> imageUrls);
}
