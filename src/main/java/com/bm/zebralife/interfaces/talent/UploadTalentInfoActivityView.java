/*
 * View contract on BaseView with two callbacks: uploaded image URLs arrive as a list of strings,
 * and a separate callback signals that the talent info upload succeeded.
 */
package com.bm.zebralife.interfaces.talent;

import com.corelibs.base.BaseView;

import java.util.List;

public interface UploadTalentInfoActivityView extends BaseView {

    void onImageUploadSuccess(List<String> imageUrlList);

    void onTalentInfoUploadSuccess();
}
