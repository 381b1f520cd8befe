/*
 * Routes ad events to show and finish callbacks posted on the activity's UI thread, with behaviour
 * chosen by the variant given at construction. AdLoadManager uses variant 0 for network
 * interstitials, 1 for local splash ads and 2 for network splash ads. Any value other than 0 or 1
 * takes the default branches. Every variant logs exposures and posts the finish callback on a
 * click.
 */
package ad.sdk;

import android.app.Activity;

import com.bumptech.glide.e;

import com.hncj.android.ad.core.AdLogUtil;
import kotlin.jvm.functions.Function0;

public final class AdEventDispatcher implements AdEventListener {

   /**
    * Final, so one instance keeps the same branch in every event method for its whole life.
    */
   public final int variant;
   public final Activity activity;
   public final Function0 onShowCallback;
   public final Function0 onFinishCallback;

   @Override
   public final void onError(int code, String msg) {
      // Variant 0 only logs errors. Every other variant also posts the finish callback, so a
      // splash error ends the flow the same way a click does.
      switch(variant) {
         case 0: {
            AdLogUtil.logError(code, msg);
            break;
         }
         case 1: {
            AdLogUtil.logError(code, msg);
            activity.runOnUiThread(new CallbackRunnable(onFinishCallback, 4));
            break;
         }
         default: {
            AdLogUtil.logError(code, msg);
            activity.runOnUiThread(new CallbackRunnable(onFinishCallback, 9));
            break;
         }
      }
   }

   @Override
   public final void onRendered(AdHandle ad, int type, int width) {
      // Variants 0 and 1 log the render with type and width forced to 0. The default branch logs
      // the values passed in, so variant 2 called with type 3 and width 720 logs 3 and 720.
      switch(variant) {
         case 0: {
            e.m(ad, "ad");
            AdLogUtil.logRendered(ad, 0, 0);
            activity.runOnUiThread(new CallbackRunnable(onShowCallback, 0));
            break;
         }
         case 1: {
            e.m(ad, "ad");
            AdLogUtil.logRendered(ad, 0, 0);
            activity.runOnUiThread(new CallbackRunnable(onShowCallback, 2));
            break;
         }
         default: {
            e.m(ad, "ad");
            AdLogUtil.logRendered(ad, type, width);
            activity.runOnUiThread(new CallbackRunnable(onShowCallback, 7));
            break;
         }
      }
   }

   @Override
   public final void onClicked(AdHandle ad) {
      switch(variant) {
         case 0: {
            e.m(ad, "ad");
            activity.runOnUiThread(new CallbackRunnable(onFinishCallback, 1));
            break;
         }
         case 1: {
            e.m(ad, "ad");
            activity.runOnUiThread(new CallbackRunnable(onFinishCallback, 3));
            break;
         }
         default: {
            e.m(ad, "ad");
            activity.runOnUiThread(new CallbackRunnable(onFinishCallback, 8));
            break;
         }
      }
   }

   @Override
   public final void onExposed(AdHandle ad) {
      switch(variant) {
         case 0: {
            AdLogUtil.logExposed(ad);
            break;
         }
         case 1: {
            AdLogUtil.logExposed(ad);
            break;
         }
         default: {
            AdLogUtil.logExposed(ad);
         }
      }
   }

   public AdEventDispatcher(Activity activity, Function0 onShowCallback, Function0 onFinishCallback, int variant) {
      super();
      this.variant = variant;
      this.activity = activity;
      this.onShowCallback = onShowCallback;
      this.onFinishCallback = onFinishCallback;
   }
}
