/*
 * Callbacks for an interest label picker: one receives the labels the user already holds, the
 * other receives label groups as UserInterestTypeBean entries.
 */
package com.bm.zebralife.interfaces.usercenter;

import com.bm.zebralife.model.UserInterestLabelBean;
import com.bm.zebralife.model.UserInterestTypeBean;
import com.corelibs.base.BaseView;

import java.util.List;

// 文件描述：兴趣标签View接口
public interface InterestLabelSelectActivityView extends BaseView {
    void onMyInterestLabelGet(List<UserInterestLabelBean> interestLabels);

    void onUserInterestLabelGet(List<UserInterestTypeBean> interestLabels);
}
