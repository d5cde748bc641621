/*
 * View contract that receives a flat list of user interest labels, unlike the nested list used on
 * the interest-selection page.
 */
package com.bm.zebralife.interfaces.main;

import com.bm.zebralife.model.UserInterestLabelBean;
import com.corelibs.base.BaseView;

import java.util.List;

public interface MainFragment3View extends BaseView {

    void onUserInterestLabelGet(List<UserInterestLabelBean> list);

}
