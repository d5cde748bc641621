/*
 * Presenter for the image preview screen; it adds nothing to BasePresenter beyond an empty
 * onStart.
 */
package com.bm.zebralife.presenter.common;

import com.bm.zebralife.interfaces.common.ImagePreviewActivityView;
import com.corelibs.base.BasePresenter;

public class ImagePreviewActivityPresenter extends BasePresenter<ImagePreviewActivityView> {
    @Override
    public void onStart() {

    }
}
