/*
 * Stand-in for ShareSDK's Wechat (cn.sharesdk.wechat.friends): the platform's name.
 */
package cn.sharesdk.wechat.friends;

/**
 * Names the platform for ShareSDK.getPlatform.
 */
public class Wechat {
    public static final String NAME = "Wechat";
}
