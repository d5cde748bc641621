/*
 * Stand-in for MobTech's ShareSDK (third-party sign-in and sharing): the callback of a platform
 * action.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Told how a sign-in or share ended.
 */
public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
