// Stand-in for GroMore's MediationApiLog (Pangle/GroMore, which no registry here serves): the
// adapters' log, to logcat.
package com.bytedance.sdk.openadsdk.mediation;

import android.util.Log;

public final class MediationApiLog {
    private MediationApiLog() {
    }

    public static void i(String message) {
        Log.i("TTMediationSDK", message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
