// Stand-in for Alipay's PayTask (a payment service of another company, not served by Maven Central):
// no payment is made; every order comes back as cancelled by the user, unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Alipay's resultStatus for an order the user cancelled: not paid. */
    public static final String RESULT_CANCELLED = "6001";
    /** Alipay's resultStatus for a paid order. */
    public static final String RESULT_PAID = "9000";

    private static String testResultStatus = RESULT_CANCELLED;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: the resultStatus that payV2 answers from now on, e.g. RESULT_PAID.
     * Nothing else sets it; it starts as RESULT_CANCELLED.
     */
    public static void setResultStatusForTest(String resultStatus) {
        testResultStatus = resultStatus;
    }

    /** Answers as Alipay does, with resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", testResultStatus);
        result.put("result", "");
        result.put("memo", RESULT_CANCELLED.equals(testResultStatus) ? "用户中途取消" : "");
        return result;
    }
}
