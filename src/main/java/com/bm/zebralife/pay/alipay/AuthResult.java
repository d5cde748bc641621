/*
 * Reads the map that Alipay's auth call returns. resultStatus is taken as is; the result text is
 * split on & and only its result_code pair is kept. A null map leaves both fields null, and an
 * empty result leaves resultCode null.
 */
package com.bm.zebralife.pay.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * Result of an Alipay authorisation: its status code ("9000" done) and the result code read from
 * the result text's {@code key="value"&...} pairs ("200" authorised).
 */
public class AuthResult {

    private String resultStatus;
    private String resultCode;

    /**
     * Reads the result map of the auth call (keys resultStatus and result); when removeBrackets is
     * set, the quotes around each value of the result text are dropped.
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Pairs are matched by prefix, so if result_code appears twice the last one wins, and with
        // none resultCode stays null. For example, success="true"&result_code="200" with
        // removeBrackets gives 200.
        for (String value : result.split("&")) {
            if (value.startsWith("result_code=")) {
                resultCode = getValue("result_code=", value, removeBrackets);
            }
        }
    }

    /**
     * Part of the pair after the header, with its surrounding quotes taken off if asked.
     */
    private String getValue(String header, String data, boolean removeBrackets) {
        // At most one quote is removed at each end, and only if it is there, so an unquoted value
        // comes back unchanged; a value that is a single quote becomes empty.
        String value = data.substring(header.length());
        if (removeBrackets) {
            if (value.startsWith("\"")) {
                value = value.substring(1);
            }
            if (value.endsWith("\"")) {
                value = value.substring(0, value.length() - 1);
            }
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}
