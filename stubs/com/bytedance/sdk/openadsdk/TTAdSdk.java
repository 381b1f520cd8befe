// Stand-in for Pangle/GroMore's TTAdSdk (com.pangle.cn:mediation-sdk), which no registry here
// serves: a plain SDK start that records the config, reports success to the start callback and
// then counts as ready; its ad manager hands out the placeholder ad loader.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    /** The start result that the SDK reports once. */
    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static TTAdConfig config;
    private static boolean ready;
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        if (adConfig == null || adConfig.getAppId() == null || adConfig.getAppId().isEmpty()) {
            throw new IllegalArgumentException("TTAdConfig needs an appId");
        }
        config = adConfig;
    }

    /** Reports to the callback at once: fail(4000) when init did not run first, else success. */
    public static void start(Callback callback) {
        if (config == null) {
            callback.fail(4000, "TTAdSdk.init was not called");
            return;
        }
        ready = true;
        callback.success();
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
