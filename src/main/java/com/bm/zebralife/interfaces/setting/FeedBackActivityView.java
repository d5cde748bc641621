/*
 * View contract for feedback, receiving the submission result as a BaseData bean.
 */
package com.bm.zebralife.interfaces.setting;

import com.bm.zebralife.model.base.BaseData;
import com.corelibs.base.BaseView;

/**
 * 反馈
 */

public interface FeedBackActivityView extends BaseView {

    void onFeedBackAdd(BaseData bean);
}
