/*
 * Turns ad load and render events into the caller's show, finish and invalid callbacks, posting
 * each one to the activity's UI thread with runOnUiThread. Errors and exposures are only logged,
 * and a click triggers no callback. AdLoadManager builds one for the non-blacklisted reward path,
 * passing its own show, finish and invalid callbacks.
 */
package ad.sdk;

import android.app.Activity;

import com.bumptech.glide.e;

import com.hncj.android.ad.core.AdLogUtil;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

public final class ActivityAdLoadCallback implements AdLoadListener {

   public final Activity activity;
   public final Function0 onShowCallback;
   public final Function0 onFinishCallback;
   public final Function1 onInvalidCallback;

   @Override
   public final void onRendered(AdHandle ad, int type, int width) {
      e.m(ad, "ad");
      activity.runOnUiThread(new CallbackRunnable(onShowCallback, 6));
   }

   @Override
   public final void onExposed(AdHandle ad) {
      e.m(ad, "ad");
      AdLogUtil.logExposed(ad);
   }

   @Override
   public final void onError(int code, String msg) {
      AdLogUtil.logError(code, msg);
   }

   @Override
   public final void onAdLoadFailed(int code) {
      // A successful load posts only the finish callback, but a failure hands the code to one
      // posted runnable together with both the finish and the invalid callback.
      activity.runOnUiThread(new androidx.profileinstaller.a_2(code, onFinishCallback, onInvalidCallback));
   }

   @Override
   public final void onAdLoaded() {
      activity.runOnUiThread(new CallbackRunnable(onFinishCallback, 5));
   }

   @Override
   public final void onClicked(AdHandle ad) {
      e.m(ad, "ad");
   }

   public ActivityAdLoadCallback(Activity activity, Function0 onShowCallback, Function0 onFinishCallback, Function1 onInvalidCallback) {
      super();
      this.activity = activity;
      this.onShowCallback = onShowCallback;
      this.onFinishCallback = onFinishCallback;
      this.onInvalidCallback = onInvalidCallback;
   }
}
