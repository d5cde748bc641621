/*
 * View contract on BaseView that reports a single integer talent count.
 */
package com.bm.zebralife.interfaces.talent;

import com.corelibs.base.BaseView;

public interface MyTalentActivityView extends BaseView {

    void onHadTalentNumGet(int talentNum);
}
