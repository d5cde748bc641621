/*
 * View contract on BaseView with one parameterless video-edit success callback.
 */
package com.bm.zebralife.interfaces.talentshow;

import com.corelibs.base.BaseView;

public interface VideoRecordActivityView extends BaseView {

    void onVideoEditSuccess();
}
