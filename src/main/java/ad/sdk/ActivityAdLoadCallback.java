package ad.sdk;

import android.app.Activity;

import com.bumptech.glide.e;

import g8.AdLogUtil;
import w7.Callback1;
import w7.VoidCallback;

/**
 * Load listener for online reward ads; every callback that leads to a UI change is posted to the
 * Activity's UI thread.
 */
public final class ActivityAdLoadCallback implements AdLoadListener {

   public final Activity activity;
   public final VoidCallback onShowCallback;
   public final VoidCallback onFinishCallback;
   public final Callback1 onInvalidCallback;

   @Override
   public final void onRendered(AdHandle ad, int type, int width) {
      e.m(ad, "ad");
      activity.runOnUiThread(new MainThreadTask(onShowCallback, 6));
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
      // The failure code goes to a task that is given both the finish and the invalid callbacks,
      // so that task decides which one runs.
      activity.runOnUiThread(new androidx.profileinstaller.a_2(code, onFinishCallback, onInvalidCallback));
   }

   @Override
   public final void onAdLoaded() {
      // A successful load runs the finish callback; the show callback runs only after rendering.
      activity.runOnUiThread(new MainThreadTask(onFinishCallback, 5));
   }

   @Override
   public final void onClicked(AdHandle ad) {
      // Clicks are ignored apart from the null check.
      e.m(ad, "ad");
   }

   public ActivityAdLoadCallback(Activity activity, VoidCallback onShowCallback, VoidCallback onFinishCallback, Callback1 onInvalidCallback) {
      super();
      this.activity = activity;
      this.onShowCallback = onShowCallback;
      this.onFinishCallback = onFinishCallback;
      this.onInvalidCallback = onInvalidCallback;
   }
}
