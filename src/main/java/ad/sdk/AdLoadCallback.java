/*
 * Maps load results onto a success callback and a failure callback, while render, exposure and
 * error events are only logged. AdLoadManager passes its finish callback as the success action and
 * its invalid callback as the failure action for blacklisted reward loads.
 */
package ad.sdk;

import com.bumptech.glide.e;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import com.hncj.android.ad.core.AdLogUtil;

public final class AdLoadCallback implements AdLoadListener {

   public final Function0 onSuccess;
   public final Function1 onFailure;

   @Override
   public final void onAdLoadFailed(int code) {
      // 200 is treated as success
      if(code == 200) {
         onSuccess.invoke();
      } else {
         // The int code is boxed to pass through the untyped Function1, so code 3 calls onFailure
         // with 3.
         onFailure.invoke(code);
      }
   }

   @Override
   public final void onRendered(AdHandle ad, int type, int width) {
      e.m(ad, "ad");
      AdLogUtil.logRendered(ad, type, width);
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
   public final void onAdLoaded() {
      onSuccess.invoke();
   }

   @Override
   public final void onClicked(AdHandle ad) {
      e.m(ad, "ad");
   }

   public AdLoadCallback(Function0 onSuccess, Function1 onFailure) {
      super();
      this.onSuccess = onSuccess;
      this.onFailure = onFailure;
   }
}
