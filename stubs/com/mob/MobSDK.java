/*
 * Stand-in for MobTech's MobSDK (the share/sign-in platform's set-up): there is no share or
 * sign-in service here, so init contacts nothing.
 */
package com.mob;

import android.content.Context;

/**
 * Set-up of the share/sign-in platform.
 */
public class MobSDK {

    private MobSDK() {
    }

    /**
     * Would register the app with the platform; there is none, so nothing happens.
     *
     * @param context   the caller's context
     * @param appKey    the app key
     * @param appSecret the app secret
     */
    public static void init(Context context, String appKey, String appSecret) {
    }
}
