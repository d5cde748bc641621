/*
 * Callbacks for uploading talent verification info: the uploaded image URLs, then success of the
 * talent info upload.
 */
package com.bm.zebralife.interfaces.usercenter.talent;

import com.corelibs.base.BaseView;

import java.util.List;

/**
 * 上传鉴定信息
 */

public interface UploadTalentInfoActivityView extends BaseView {
    void onImageUploadSuccess(List<String> uploadedImageUrl);

    void onTalentInfoUploadSuccess();
}
