/*
 * View contract for the about-us screen, with one callback carrying an AboutUsBean.
 */
package com.bm.zebralife.interfaces.common;

import com.bm.zebralife.model.AboutUsBean;
import com.corelibs.base.BaseView;

public interface AboutUsActivityView extends BaseView {

    void onMessageAboutUsGet(AboutUsBean model);

}
