/*
 * Hashes a byte array with the platform's MD5 and writes each of the 16 digest bytes as two
 * lower-case hex digits, giving 32 characters.
 */
package com.bm.zebralife.pay.wechatpay;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest as used to sign WeChat pay requests.
 */
public class MD5 {

    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f'};

    private MD5() {
    }

    /**
     * MD5 of the bytes as 32 lower-case hex digits, e.g. the bytes of "abc" give
     * "900150983cd24fb0d6963f7d28e17f72".
     */
    public static String getMessageDigest(byte[] buffer) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] md = digest.digest(buffer);
            char[] str = new char[md.length * 2];
            int k = 0;
            for (byte b : md) {
                // The high nibble comes first. The byte is sign-extended to an int, so & 0xf after
                // >>> 4 keeps just four bits: byte 0x90 (-112) gives 9 and then 0, written as 90.
                str[k++] = HEX_DIGITS[(b >>> 4) & 0xf];
                str[k++] = HEX_DIGITS[b & 0xf];
            }
            return new String(str);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform has MD5, so this is not reached.
            throw new IllegalStateException(e);
        }
    }
}
