/*
 * Stand-in for the new-generation helper library's BaseView (com.corelibs, not served anywhere):
 * the contract every screen's view interface extends; BaseActivity and BaseFragment implement it.
 */
package com.corelibs.base;

import android.content.Context;

/**
 * What a presenter may ask of its screen.
 */
public interface BaseView {

    /**
     * Shows the screen's loading indicator.
     */
    void showLoading();

    /**
     * Shows the screen's loading indicator with a message, e.g. "正在上传图片".
     */
    void showLoading(String message);

    /**
     * Hides the loading indicator; harmless when it is not shown.
     */
    void hideLoading();

    /**
     * The context of the screen (the activity itself, or a fragment's activity).
     */
    Context getViewContext();

    /**
     * Closes the screen.
     */
    void finishActivity();

    /**
     * Shows a short toast.
     */
    void showToast(String message);
}
