/*
 * Stand-in for ShareSDK's WechatMoments (cn.sharesdk.wechat.moments): the platform's name.
 */
package cn.sharesdk.wechat.moments;

/**
 * Names the platform for ShareSDK.getPlatform.
 */
public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
