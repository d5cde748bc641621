package com.bm.zebralife.interfaces.single;

import com.corelibs.base.BaseView;

/**
 * 恋安心（上传证件照片）
 */

public interface UploadCredentialActivityView extends BaseView {
}
