/*
 * Stand-in for ShareSDK's PlatformActionListener (cn.sharesdk.framework): the result of a
 * platform action.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Told how a sign-in or share ended.
 */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable error);

    void onCancel(Platform platform, int action);
}
