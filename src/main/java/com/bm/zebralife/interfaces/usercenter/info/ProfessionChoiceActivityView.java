/*
 * Single callback that delivers every selectable profession to the picker screen as a
 * ProfessionBean list.
 */
package com.bm.zebralife.interfaces.usercenter.info;

import com.bm.zebralife.model.userinfo.ProfessionBean;
import com.corelibs.base.BaseView;

import java.util.List;

// 文件描述：用户个人所有职业列表选择View层接口
public interface ProfessionChoiceActivityView extends BaseView {
    void onAllProfessionGet(List<ProfessionBean> allProfessionList);
}
