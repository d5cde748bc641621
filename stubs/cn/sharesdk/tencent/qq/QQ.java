/*
 * Stand-in for ShareSDK's QQ (cn.sharesdk.tencent.qq): the platform's name.
 */
package cn.sharesdk.tencent.qq;

/**
 * Names the platform for ShareSDK.getPlatform.
 */
public class QQ {
    public static final String NAME = "QQ";
}
