/*
 * Callbacks a photo album screen implements to receive uploaded image URLs, the user's stored
 * image records, and confirmation that an edit succeeded.
 */
package com.bm.zebralife.interfaces.usercenter;

import com.bm.zebralife.model.userinfo.UserInfoBeanAllImages;
import com.corelibs.base.BaseView;

import java.util.List;

// 文件描述：个人信息相册内容View接口
public interface AlbumActivityView extends BaseView {
    void onImageUploadSuccess(List<String> imageUrls);

    void onUserImageInfoGet(List<UserInfoBeanAllImages> imageInfo);

    void onImageEditSuccess();
}
