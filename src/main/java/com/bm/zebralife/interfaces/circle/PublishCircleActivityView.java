/*
 * Callbacks for the publish-post screen: uploaded image URLs, publish completion and the user's
 * own interest labels, each delivered by a presenter.
 */
package com.bm.zebralife.interfaces.circle;

import com.bm.zebralife.model.UserInterestLabelBean;
import com.corelibs.base.BaseView;

import java.util.List;

/**
 * 发布意向记录界面
 */
public interface PublishCircleActivityView extends BaseView {
    void onImageUploadSuccess(List<String> picUrls);
    void onPublishSuccess();
    void onMyInterestLabelGet(List<UserInterestLabelBean> list);
}
