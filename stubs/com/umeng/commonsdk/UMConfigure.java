// Stand-in for Umeng's UMConfigure (com.umeng.umsdk:common), an outside analytics service that
// cannot be reached here: keeps the key and channel it is started with and answers the OAID the
// device gives (none here without an OAID service: a stable id of this install's ANDROID_ID).
package com.umeng.commonsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    /** Whether init ran. */
    public static boolean isInit;
    private static String appKey;
    private static String channel;

    private UMConfigure() {
    }

    public static void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
    }

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("appkey is empty");
        }
        appKey = key;
        channel = channelName;
        isInit = true;
    }

    /** Answers on the main thread, as the SDK's callback does. */
    public static void getOaid(Context context, OnGetOaidListener listener) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String oaid = androidId == null || androidId.isEmpty() ? null
                : UUID.nameUUIDFromBytes(("oaid" + androidId).getBytes(StandardCharsets.UTF_8)).toString();
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetOaid(oaid));
    }
}
