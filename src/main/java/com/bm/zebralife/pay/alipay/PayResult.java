/*
 * Holds a payment's status and result text from either kind of answer: the newer map, or the older
 * semicolon-joined text. Both getters return null when the input was null, empty or lacked that
 * key.
 */
package com.bm.zebralife.pay.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * Result of an Alipay payment: its status code ("9000" paid, "8000" being confirmed, "6001"
 * cancelled, others failed) and the signed result text.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    /**
     * Reads the result map of the payment call (keys resultStatus and result).
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    /**
     * Reads the older result text, such as
     * {@code resultStatus={9000};memo={};result={...}}.
     */
    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            // resultStatus must be tested before result, because it also starts with result; in
            // the other order, the status would be stored as the result.
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = getValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("result")) {
                result = getValue(resultParam, "result");
            }
        }
    }

    /**
     * Value of a {@code key={value}} part, without the braces.
     */
    private String getValue(String content, String key) {
        // The value starts after key={ and ends at the last }, so inner braces are kept:
        // result={a{b}} gives a{b}. With no closing brace after the start, the rest of the part is
        // returned, and a part without key={ gives null.
        String prefix = key + "={";
        int start = content.indexOf(prefix);
        if (start < 0) {
            return null;
        }
        start += prefix.length();
        int end = content.lastIndexOf("}");
        if (end < start) {
            return content.substring(start);
        }
        return content.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
