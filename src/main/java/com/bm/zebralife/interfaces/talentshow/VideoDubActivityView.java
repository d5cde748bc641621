/*
 * View contract that adds no methods beyond those BaseView declares.
 */
package com.bm.zebralife.interfaces.talentshow;

import com.corelibs.base.BaseView;

public interface VideoDubActivityView extends BaseView {
}
