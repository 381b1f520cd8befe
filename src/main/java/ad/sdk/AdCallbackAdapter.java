/*
 * Forwards ad events straight to two callbacks on whatever thread delivers them. Rendering runs
 * the show callback and a click runs the finish callback, while errors and exposures are only
 * logged. AdLoadManager uses it for interstitials in blacklisted mode.
 */
package ad.sdk;

import com.bumptech.glide.e;

import com.hncj.android.ad.core.AdLogUtil;
import kotlin.jvm.functions.Function0;

public final class AdCallbackAdapter implements AdEventListener {

   public final Function0 onShowCallback;
   public final Function0 onFinishCallback;

   @Override
   public final void onError(int code, String msg) {
      AdLogUtil.logError(code, msg);
   }

   @Override
   public final void onRendered(AdHandle ad, int type, int width) {
      e.m(ad, "ad");
      onShowCallback.invoke();
   }

   @Override
   public final void onClicked(AdHandle ad) {
      e.m(ad, "ad");
      onFinishCallback.invoke();
   }

   @Override
   public final void onExposed(AdHandle ad) {
      AdLogUtil.logExposed(ad);
   }

   public AdCallbackAdapter(Function0 onShowCallback, Function0 onFinishCallback) {
      super();
      this.onShowCallback = onShowCallback;
      this.onFinishCallback = onFinishCallback;
   }
}
