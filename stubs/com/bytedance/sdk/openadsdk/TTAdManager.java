// Stand-in for Pangle/GroMore's TTAdManager (no registry here serves the SDK): hands out the
// placeholder ad loader.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
