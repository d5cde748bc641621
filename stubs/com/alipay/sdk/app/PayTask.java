/*
 * Stand-in for the Alipay SDK's PayTask (the Alipay cashier): there is no Alipay app or payment
 * service here, so every payment ends as cancelled by the user (resultStatus 6001) and none is
 * ever reported paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * One payment through the cashier.
 */
public class PayTask {

    /**
     * The status of a payment the user left without paying.
     */
    private static final String STATUS_CANCELLED = "6001";

    /**
     * @param activity the activity the cashier would be shown over; no cashier is shown
     */
    public PayTask(Activity activity) {
    }

    /**
     * Runs the payment of an order and returns its outcome: here always unpaid, with
     * {@code resultStatus} "6001" (cancelled by the user), an empty {@code result} and a
     * {@code memo} saying why.
     *
     * @param orderInfo   the signed order string
     * @param showLoading whether the cashier shows its loading screen
     * @return the outcome, keyed by resultStatus, result and memo
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_CANCELLED);
        result.put("result", "");
        result.put("memo", "no Alipay service here; payment cancelled");
        return result;
    }

    /**
     * The older call: runs the payment and returns its outcome as text, here always unpaid
     * ({@code resultStatus={6001}}, cancelled by the user).
     *
     * @param orderInfo the signed order string
     * @return the outcome, e.g. resultStatus={6001};memo={...};result={}
     */
    public String pay(String orderInfo) {
        return "resultStatus={" + STATUS_CANCELLED + "};memo={no Alipay service here; payment cancelled};result={}";
    }
}
