/*
 * Stand-in for MobTech's ShareSDK one-key share (the share menu): no platform app is reachable
 * here, so show() shows no menu and reports the share as cancelled to the callback.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;

/**
 * Collects what to share and offers it to the platforms.
 */
public class OnekeyShare {

    private final HashMap<String, Object> mParams = new HashMap<>();
    private PlatformActionListener mCallback;

    public void setTitle(String title) {
        mParams.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        mParams.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        mParams.put("text", text);
    }

    public void setImagePath(String imagePath) {
        mParams.put("imagePath", imagePath);
    }

    public void setUrl(String url) {
        mParams.put("url", url);
    }

    public void setFilePath(String filePath) {
        mParams.put("filePath", filePath);
    }

    public void setComment(String comment) {
        mParams.put("comment", comment);
    }

    public void setSite(String site) {
        mParams.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        mParams.put("siteUrl", siteUrl);
    }

    public void setVenueName(String venueName) {
        mParams.put("venueName", venueName);
    }

    public void setVenueDescription(String venueDescription) {
        mParams.put("venueDescription", venueDescription);
    }

    public void setSilent(boolean silent) {
        mParams.put("silent", silent);
    }

    public void setShareFromQQAuthSupport(boolean support) {
        mParams.put("shareFromQQAuthSupport", support);
    }

    public void setTheme(OnekeyShareTheme theme) {
        mParams.put("theme", theme);
    }

    public void setPlatform(String platform) {
        mParams.put("platform", platform);
    }

    public void setDialogMode() {
        mParams.put("dialogMode", true);
    }

    public void disableSSOWhenAuthorize() {
        mParams.put("disableSSO", true);
    }

    public void setCallback(PlatformActionListener callback) {
        mCallback = callback;
    }

    /**
     * No platform app here: the chosen (or first) platform reports the share as cancelled.
     */
    public void show(Context context) {
        Object name = mParams.get("platform");
        Platform platform = ShareSDK.getPlatform(context, name == null ? "Wechat" : name.toString());
        platform.setPlatformActionListener(mCallback);
        // An empty ShareParams goes out, so nothing set above reaches the platform in this stub,
        // unlike OnekeyShare, which shares the title, text, url and image it was given.
        platform.share(new Platform.ShareParams());
    }
}
