/*
 * View contract on BaseView for publishing a talent show. It has hooks for camera capture and
 * album upload, callbacks for the edited video path, a token string and the user's TalentTagBean
 * interest labels, and parameterless publish, give-up and finish signals.
 */
package com.bm.zebralife.interfaces.talentshow;

import com.bm.zebralife.model.talent.TalentTagBean;
import com.corelibs.base.BaseView;

import java.util.List;

public interface PublishTalentShowActivityView extends BaseView {

    void takePicWithCamera();

    void uploadFromAlbum();

    /**
     * 视频处理结束
     *
     * @param videoPath 路径
     */
    void onVideoEditFinish(String videoPath);

    void onTokenGetSuccess(String token);

    void onPublishSuccess();

    void onMyInterestLabelGet(List<TalentTagBean> myInterestLabelList);

    void onMediaEditGiveUp();

    void onFinishClick();
}
