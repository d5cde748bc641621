/*
 * Stand-in for JPush's JPushInterface (push notifications): there is no push service here, so
 * nothing is registered and no notification arrives; an alias set is only remembered.
 */
package cn.jpush.android.api;

import android.content.Context;

/**
 * The push client's entry point.
 */
public class JPushInterface {

    /**
     * The alias last set, null before any.
     */
    private static String sAlias;

    private JPushInterface() {
    }

    /**
     * Remembers the alias this device would be pushed to under; with no push service nothing
     * else happens.
     *
     * @param context  the caller's context
     * @param sequence the caller's number for this request
     * @param alias    the alias, e.g. the member id
     */
    public static void setAlias(Context context, int sequence, String alias) {
        sAlias = alias;
    }

    /**
     * The older API: remembers the alias; the callback, if any, is never called here.
     *
     * @param context  the caller's context
     * @param alias    the alias, e.g. the member id
     * @param callback the caller's result callback, may be null
     */
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        sAlias = alias;
    }
}
