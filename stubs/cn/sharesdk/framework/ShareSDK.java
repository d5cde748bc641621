/*
 * Stand-in for ShareSDK's ShareSDK (cn.sharesdk.framework): the entry point; no platform is
 * set up here, so each platform's actions report cancelled.
 */
package cn.sharesdk.framework;

import android.content.Context;

/**
 * Gives the platforms by name.
 */
public class ShareSDK {

    private ShareSDK() {
    }

    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(Context context, String name) {
        return new Platform(name);
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
