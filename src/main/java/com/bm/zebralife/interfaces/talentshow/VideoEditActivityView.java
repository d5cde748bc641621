/*
 * Empty view contract: implementers only need what BaseView declares.
 */
package com.bm.zebralife.interfaces.talentshow;

import com.corelibs.base.BaseView;

public interface VideoEditActivityView extends BaseView {
}
