/*
 * Static checks and formatters for user input and amounts: a compiled phone pattern, a
 * length-and-space password rule, a random name generator and two-decimal money formatting. Both
 * money formatters go through BigDecimal with half-up rounding. getFloatDotStr simply reuses the
 * string formatter, so it behaves the same way.
 */
package com.bm.zebralife.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * String checks and formats: phone numbers, passwords, money amounts and random names.
 */
public class StringUtil {

    /**
     * Mainland mobile numbers: 11 digits starting with 1 and then 3 to 9.
     */
    private static final Pattern MOBILE_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * The 36 characters random names are drawn from, each with an equal chance.
     */
    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";

    /**
     * Whether the text is a mobile phone number, e.g. "13812345678"; surrounding spaces are
     * ignored.
     */
    public static boolean ifMobilePhone(String mobile) {
        // TextUtils.isEmpty treats null and "" alike, so both fail before any trimming.
        if (TextUtils.isEmpty(mobile)) {
            return false;
        }
        // matches() needs the whole trimmed text to fit, e.g. " 13812345678 " passes, but
        // "+8613812345678" or a 10-digit number fails.
        return MOBILE_PHONE.matcher(mobile.trim()).matches();
    }

    /**
     * Whether the text is an acceptable password: 6 to 16 characters with no spaces.
     */
    public static boolean isValidatePassWord(String password) {
        if (password == null) {
            return false;
        }
        // Only the space character is rejected, so tabs and other whitespace pass; length counts
        // chars, so 16 is the longest accepted.
        return password.length() >= 6 && password.length() <= 16 && !password.contains(" ");
    }

    /**
     * Random lower-case letters and digits of the given length, used to name cache folders.
     */
    public static String getRandomString(int length) {
        // A fresh unseeded Random is made on each call; length 0 gives an empty string, and a
        // negative length throws from the StringBuilder capacity.
        Random random = new Random();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(RANDOM_CHARS.charAt(random.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * Amount with two decimals, rounded half up, e.g. 12.5 gives "12.50"; a value that is not a
     * finite number (such as a division by zero) gives "0.00".
     */
    public static String moneyFormat(double money) {
        // NaN and infinity are caught first because BigDecimal cannot hold them, and
        // Double.toString would give "NaN" or "Infinity".
        if (Double.isNaN(money) || Double.isInfinite(money)) {
            return "0.00";
        }
        // Going through Double.toString uses the shortest decimal form, so 2.675 rounds to "2.68",
        // where new BigDecimal(2.675) would see 2.67499... and give "2.67"; toPlainString avoids
        // exponent form, e.g. 1e10 gives "10000000000.00".
        return new BigDecimal(Double.toString(money)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Amount written as text with two decimals, e.g. "3" gives "3.00"; text that is not a number
     * is returned as it is.
     */
    public static String moneyFormat(String money) {
        // Null or empty text gives "0.00" instead of coming back as it is.
        if (TextUtils.isEmpty(money)) {
            return "0.00";
        }
        try {
            // Trimming first lets " 3 " parse; half-up applies to the decimal text exactly, e.g.
            // "1.005" gives "1.01".
            return new BigDecimal(money.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            // Unparseable text such as "abc" is returned untrimmed, exactly as passed in.
            return money;
        }
    }

    /**
     * Number text with two decimals, e.g. "99.9" gives "99.90" and "0.30000000000000004" gives
     * "0.30"; text that is not a number is returned as it is.
     */
    public static String getFloatDotStr(String number) {
        return moneyFormat(number);
    }
}
