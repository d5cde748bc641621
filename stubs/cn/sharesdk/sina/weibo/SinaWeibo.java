/*
 * Stand-in for MobTech's ShareSDK (third-party sign-in and sharing): the platform's name.
 */
package cn.sharesdk.sina.weibo;

/**
 * The SinaWeibo platform.
 */
public class SinaWeibo {

    public static final String NAME = "SinaWeibo";

    private SinaWeibo() {
    }
}
