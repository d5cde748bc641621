/*
 * Stand-in for ShareSDK (cn.sharesdk, not served): hands out share targets by name; none of
 * them can share here.
 */
package cn.sharesdk.framework;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
