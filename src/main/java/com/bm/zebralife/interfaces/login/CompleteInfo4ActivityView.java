/*
 * View contract for the fourth profile step, reporting uploaded image URLs and a successful user
 * info save.
 */
package com.bm.zebralife.interfaces.login;

import com.corelibs.base.BaseView;

import java.util.List;

/**
 * 完善信息界面4
 */

public interface CompleteInfo4ActivityView extends BaseView {
    void onUserInfoSetSuccess();
    void onImageUploadSuccess(List<String> picUrls);
}
