/*
 * Single callback that gives the dislike label picker its options, typed as ProfessionBean
 * entries.
 */
package com.bm.zebralife.interfaces.usercenter.info;

import com.bm.zebralife.model.userinfo.ProfessionBean;
import com.corelibs.base.BaseView;

import java.util.List;

// 文件描述：讨厌标签选择界面View接口
public interface HateChoiceActivityView extends BaseView {
    void onHateLabelGet(List<ProfessionBean> hateLabels);
}
