package com.bm.zebralife.interfaces.single;

import com.corelibs.base.BaseView;

/**
 * 推荐
 * 达人TAB
 * 人气TAB
 * 共用View
 */

public interface TalentAndPopularListActivityView extends BaseView {
}
