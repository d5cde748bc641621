package com.bm.zebralife.interfaces.common;

import com.corelibs.base.BaseView;

/**
 * 图片预览页面
 */

public interface ImagePreviewActivityView extends BaseView {


}
