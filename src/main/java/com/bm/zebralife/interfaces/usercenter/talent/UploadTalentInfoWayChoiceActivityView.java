package com.bm.zebralife.interfaces.usercenter.talent;

import com.corelibs.base.BaseView;

/**
 * 上传鉴定信息方式（电脑或电话）
 */

public interface UploadTalentInfoWayChoiceActivityView extends BaseView {
}
