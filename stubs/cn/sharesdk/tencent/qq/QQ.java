/*
 * Stand-in for MobTech's ShareSDK (third-party sign-in and sharing): the platform's name.
 */
package cn.sharesdk.tencent.qq;

/**
 * The QQ platform.
 */
public class QQ {

    public static final String NAME = "QQ";

    private QQ() {
    }
}
