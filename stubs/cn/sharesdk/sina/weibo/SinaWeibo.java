/*
 * Stand-in for ShareSDK's SinaWeibo (cn.sharesdk.sina.weibo): the platform's name.
 */
package cn.sharesdk.sina.weibo;

/**
 * Names the platform for ShareSDK.getPlatform.
 */
public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
