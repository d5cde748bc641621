/*
 * Stand-in for MobTech's ShareSDK (third-party sign-in and sharing): no platform app or server is
 * reached here. Sign-in answers for a local test identity of the platform; sharing reports
 * cancelled.
 */
package cn.sharesdk.framework;

import android.content.Context;

/**
 * The platforms' entry point.
 */
public class ShareSDK {

    private static boolean sSignInCancelled;

    private ShareSDK() {
    }

    /**
     * Would register the app with the platforms; there are none here.
     */
    public static void initSDK(Context context) {
    }

    /**
     * @param name a platform's NAME (QQ.NAME, Wechat.NAME...)
     * @return a fresh client of that platform
     */
    public static Platform getPlatform(Context context, String name) {
        return new Platform(name);
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }

    /**
     * Makes the following sign-ins answer as cancelled by the user (for a test); false makes them
     * answer for the local test identity again.
     */
    public static void setSignInCancelled(boolean cancelled) {
        sSignInCancelled = cancelled;
    }

    static boolean isSignInCancelled() {
        return sSignInCancelled;
    }
}
