/*
 * Stand-in for ShareSDK's OnekeyShareTheme (cn.sharesdk.onekeyshare): the share panel's look.
 */
package cn.sharesdk.onekeyshare;

/**
 * The share panel themes.
 */
public enum OnekeyShareTheme {
    CLASSIC, SKYBLUE
}
