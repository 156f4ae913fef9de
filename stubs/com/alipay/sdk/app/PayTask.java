// Stand-in for the Alipay SDK's PayTask (billing service). It never takes money: with no payment
// service present it answers "6001" (user left the payment) unless a test set another answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String LEFT_PAYMENT = "6001";
    private static volatile String testResultStatus;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Sets the resultStatus later payV2 calls answer (null restores "6001"): for tests only. */
    public static void setResultStatusForTest(String status) {
        testResultStatus = status;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = testResultStatus;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status == null ? LEFT_PAYMENT : status);
        result.put("result", orderInfo == null ? "" : orderInfo);
        result.put("memo", status == null
                ? "No payment service is present (stand-in PayTask); nothing was paid."
                : "Stand-in PayTask answer set by a test; nothing was paid.");
        return result;
    }
}
