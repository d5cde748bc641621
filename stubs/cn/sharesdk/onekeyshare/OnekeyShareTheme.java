/*
 * Stand-in for MobTech's ShareSDK one-key share (the share menu): the menu's look.
 */
package cn.sharesdk.onekeyshare;

/**
 * Looks of the share menu.
 */
public enum OnekeyShareTheme {
    CLASSIC, SKYBLUE
}
