/*
 * Ad SDK init callback that records the outcome in AdSdkInitializer.initState, as an SdkInitError
 * with code and message or as SuccessAdState. It clears the initializing flag in both cases.
 */
package ad.sdk;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import com.hncj.android.ad.core.AdLogger;

public final class SdkInitCallback implements TTAdSdk.Callback {

   @Override
   public final void fail(int code, String msg) {
      AdLogger.log("CJAdSdk.Init", "gromore init failed.");
      AdSdkInitializer.initState.setValue(new SdkInitError(code, msg));
      AdSdkInitializer.initializing = false;
   }

   @Override
   public final void success() {
      AdLogger.log("CJAdSdk.Init", "gromore init success.");
      AdSdkInitializer.initState.setValue(SuccessAdState.INSTANCE);
      AdSdkInitializer.initializing = false;
   }
}
