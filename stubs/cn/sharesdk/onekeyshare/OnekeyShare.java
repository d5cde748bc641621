/*
 * Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare): the one-step share panel. No
 * platform app is here, so showing it reports the share cancelled.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * Collects what to share; {@link #show(Context)} reports cancelled to the callback.
 */
public class OnekeyShare {

    private String mPlatform;
    private PlatformActionListener mCallback;

    public void setTitle(String title) {
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
    }

    public void setImagePath(String imagePath) {
    }

    public void setUrl(String url) {
    }

    public void setFilePath(String filePath) {
    }

    public void setComment(String comment) {
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void setVenueName(String venueName) {
    }

    public void setVenueDescription(String venueDescription) {
    }

    public void setSilent(boolean silent) {
    }

    public void setShareFromQQAuthSupport(boolean support) {
    }

    public void setTheme(OnekeyShareTheme theme) {
    }

    public void setPlatform(String platform) {
        mPlatform = platform;
    }

    public void setDialogMode() {
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setCallback(PlatformActionListener callback) {
        mCallback = callback;
    }

    public void show(Context context) {
        if (mCallback != null) {
            Platform platform = ShareSDK.getPlatform(context, mPlatform == null ? "" : mPlatform);
            mCallback.onCancel(platform, Platform.ACTION_SHARE);
        }
    }
}
