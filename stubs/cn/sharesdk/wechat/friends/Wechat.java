/*
 * Stand-in for MobTech's ShareSDK (third-party sign-in and sharing): the platform's name.
 */
package cn.sharesdk.wechat.friends;

/**
 * The Wechat platform.
 */
public class Wechat {

    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
