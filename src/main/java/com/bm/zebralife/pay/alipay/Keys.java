/*
 * Two distinct int flags, 1 and 2, for telling payment and auth results apart.
 */
package com.bm.zebralife.pay.alipay;

public class Keys {
    public static final int SDK_PAY_FLAG = 1;// 支付宝服务返回码
    public static final int SDK_AUTH_FLAG = 2;
}
