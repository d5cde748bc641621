/*
 * Stand-in for ShareSDK's WeChat moments target (cn.sharesdk, not served): its name.
 */
package cn.sharesdk.wechat.moments;

public class WechatMoments {

    public static final String NAME = "WechatMoments";
}
