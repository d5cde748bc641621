/*
 * Builds the parts of an Alipay order text by plain string joining; no value is escaped or encoded
 * here.
 */
package com.bm.zebralife.pay.alipay;

/**
 * Builds the order text of an Alipay payment. Signing needs the merchant's private key, which
 * this build does not hold, so the signature is empty and Alipay refuses the order.
 */
public class AlipayHelper {

    private static final String NOTIFY_URL = "http://203.0.113.10/banma/app/alipay/notify.htm";

    private AlipayHelper() {
    }

    /**
     * Appends the order numbers as a query parameter, unencoded; for example, order numbers A1
     * give the notify address followed by ?orderNumbers=A1.
     */
    public static String getNotifyUrl(String orderNumbers) {
        return NOTIFY_URL + "?orderNumbers=" + orderNumbers;
    }

    /**
     * Each value is wrapped in double quotes and the pairs are joined with &, for example subject
     * a, body b and price 0.01 give subject="a"&body="b"&total_fee="0.01", followed by the
     * notify_url and out_trade_no pairs.
     */
    public static String getOrderInfo(String subject, String body, String price, String notifyUrl,
                                      String outTradeNo) {
        return "subject=\"" + subject + "\"&body=\"" + body + "\"&total_fee=\"" + price
                + "\"&notify_url=\"" + notifyUrl + "\"&out_trade_no=\"" + outTradeNo + "\"";
    }

    public static String sign(String content) {
        return "";
    }

    /**
     * Returns the sign_type pair, quoted the same way as the order pairs, ready to be joined after
     * the order text.
     */
    public static String getSignType() {
        return "sign_type=\"RSA\"";
    }
}
