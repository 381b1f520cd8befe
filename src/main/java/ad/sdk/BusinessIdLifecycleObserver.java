/*
 * Activity lifecycle hook that keeps the ad business id in step with each activity. Creating an
 * activity while the cached id is empty starts a BusinessIdCollector job in AdSdkInitializer's
 * lifecycle scope. Destroying an activity cancels that job, and resuming one pushes the cached id
 * through AdBusinessIdUpdater.
 */
package ad.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.bumptech.glide.e;
import com.hncj.android.ad.repository.localcache.AdConfigCache;

import kotlinx.coroutines.Job;
import com.hncj.android.ad.core.AdLogger;

public final class BusinessIdLifecycleObserver implements Application.ActivityLifecycleCallbacks {

   /**
    * Only the latest job is kept. A second create with an empty id replaces the reference, and
    * destroying any activity cancels whichever job it points to.
    */
   public Job businessIdJob;

   @Override
   public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
      boolean isEmpty;
      String businessId;
      e.m(activity, "activity");
      businessId = AdConfigCache.INSTANCE.getBusinessId();
      // The collector starts only when the cached id is empty. A non-empty id is pushed by
      // onActivityResumed instead.
      isEmpty = businessId.length() == 0 ? true : false;
      if(isEmpty) {
         AdLogger.log("CJAdSdk", "businessId is empty , start to observe flow.");
         AdSdkInitializer initializer = AdSdkInitializer.INSTANCE;
         this.businessIdJob = e.O(AdSdkInitializer.getLifecycleScope(), null, 0, new BusinessIdCollector(activity, null), 3);
      }
   }

   @Override
   public final void onActivityDestroyed(Activity activity) {
      e.m(activity, "activity");
      if(this.businessIdJob != null) {
         AdLogger.log("CJAdSdk", "cancel businessId collect.");
         Job job = this.businessIdJob;
         if(job != null) {
            job.cancel(null);
         }
      }
   }

   @Override
   public final void onActivityResumed(Activity activity) {
      e.m(activity, "activity");
      AdBusinessIdUpdater.update(activity, AdConfigCache.INSTANCE.getBusinessId(), false);
   }

   @Override
   public final void onActivityPaused(Activity activity) {
      e.m(activity, "activity");
   }

   @Override
   public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
      e.m(activity, "activity");
      e.m(outState, "outState");
   }

   @Override
   public final void onActivityStarted(Activity activity) {
      e.m(activity, "activity");
   }

   @Override
   public final void onActivityStopped(Activity activity) {
      e.m(activity, "activity");
   }
}
