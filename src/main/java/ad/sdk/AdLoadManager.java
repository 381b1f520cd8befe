/*
 * Static entry points that show interstitial, reward-type and splash ads, either from a shared
 * pool or through a load job handed with the shared coroutine scope to e.O. Each entry point
 * checks AdSdkInitializer first, and when the initializer is not ready the caller's end callback
 * runs at once. When it is ready, the blacklist flag picks between a network loader, renderer and
 * listener trio and a local one. Both paths walk adPool from its end for the newest ad of the
 * matching type, show it and then remove it. Every call shares the pool and the scope.
 */
package ad.sdk;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleCoroutineScope;

import com.bumptech.glide.e;

import java.util.ArrayList;
import java.util.ListIterator;
import java.util.WeakHashMap;

import app.dialog.SkinAndCacheFunction;
import app.splashad.LocalSplashLoader;
import app.splashad.LocalSplashRenderer;
import com.hncj.android.ad.core.splash.LocalSplashAd;
import app.splashad.SplashAdData;
import app.splashad.SplashAdLoader;
import app.splashad.SplashAdRenderer;
import com.hncj.android.ad.core.reward.DialogUtils;
import com.hncj.android.ad.core.AdLogger;
import kotlin.Lazy;
import common.StaticCallbacks;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import com.hncj.android.ad.core.reward.LocalRewardAd;
import app.reward.LocalRewardPresenter;
import app.reward.RewardAdData;
import app.reward.RewardAdLoader;
import app.reward.RewardAdPresenter;

public final class AdLoadManager {

   /**
    * Read through getScope, which casts the Lazy's value to LifecycleCoroutineScope. A Lazy
    * computes its value on the first read and reuses it afterwards.
    */
   public static final Lazy scope = com.bumptech.glide.c_2.B(ProcessLifecycleScopeProvider.INSTANCE);
   /**
    * Holds AdHandle entries of mixed types. Each load method searches it from the end for its own
    * types and removes an entry once that entry is shown. Nothing in these methods adds to it.
    */
   public static final ArrayList adPool = new ArrayList<>();
   public static final WeakHashMap hostActivities = new WeakHashMap<>();

   /**
    * Shows an interstitial. With mask 6, bit 2 is set so onAdLoaded is INIT_TWENTY_EIGHT, and bit
    * 4 is set so showCb becomes StaticCallbacks.ON_SHOW. Because 6 & 8 is 0, finishCb stays
    * onFinishCallback. Without bit 2, onAdLoaded stays null.
    */
   public static void loadInterstitialAd(int mask, Activity activity, Function0 onShowCallback, Function0 onFinishCallback) {
      // bits 2, 4 and 8 of mask select the default callbacks
      Function0 showCb = onShowCallback;
      SkinAndCacheFunction onAdLoaded;
      if((mask & 2) != 0) {
         onAdLoaded = SkinAndCacheFunction.INIT_TWENTY_EIGHT;
      } else {
         onAdLoaded = null;
      }
      if((mask & 4) != 0) {
         showCb = StaticCallbacks.ON_SHOW;
      }
      Function0 finishCb;
      if((mask & 8) != 0) {
         finishCb = StaticCallbacks.ON_FINISH;
      } else {
         finishCb = onFinishCallback;
      }

      e.m(activity, "activity");
      e.m(onAdLoaded, "onAdLoaded");
      e.m(showCb, "onAdShow");
      e.m(finishCb, "onAdFinished");
      AdSdkInitializer instance = AdSdkInitializer.INSTANCE;
      // Readiness is checked before anything is built. When the initializer is not ready, only
      // finishCb runs, so the caller's flow still ends.
      if(AdSdkInitializer.isGroMoreReady()) {
         // Blacklisted mode swaps in the local loader and renderer plus an AdCallbackAdapter,
         // which calls back without posting to the UI thread.
         boolean isBlack = AdSdkInitializer.isBlackListed();
         ArrayList adPool = AdLoadManager.adPool;
         if(!isBlack) {
            VipInterstitialLoader loader = new VipInterstitialLoader();
            VipInterstitialRenderer renderer = new VipInterstitialRenderer(activity);
            AdEventDispatcher eventListener = new AdEventDispatcher(activity, showCb, finishCb, 0);
            // take the newest pooled ad of the wanted type
            ListIterator findEvent = adPool.listIterator(adPool.size());
            AdHandle eventloadCb;
            // With the pool [Vip A, Local B, Vip C], the walk checks C first and stops there. If
            // no entry is a VipInterstitialAd, the iterator runs out and the result is null.
            while(true) {
               if(!findEvent.hasPrevious()) {
                  eventloadCb = null;
                  break;
               }
               eventloadCb = (AdHandle)findEvent.previous();
               if(eventloadCb instanceof VipInterstitialAd) {
                  break;
               }
            }

            if(eventloadCb != null) {
               AdLogger.log("CJAdSdk.AdLoad", "load ad success from adPool. ");
               VipInterstitialAd result = (VipInterstitialAd)eventloadCb;
               // onAdLoaded sees the pooled ad before it is rendered, and the entry leaves the
               // pool only after show returns.
               onAdLoaded.invoke(result);
               renderer.show(result, eventListener);
               adPool.remove(eventloadCb);
               return;
            }

            AdLogger.log("CJAdSdk.AdLoad", "start to load ad . ");
            // With no pooled ad, the load job gets the activity, loader, listener, renderer,
            // finishCb and onAdLoaded and is passed with the shared scope to e.O. The method then
            // returns.
            e.O(AdLoadManager.getScope(), null, 0, new VipInterstitialLoadCoroutine(activity, loader, eventListener, renderer, null, finishCb, onAdLoaded), 3);
            return;
         }

         AdLogger.log("CJAdSdk.AdLoad", "in black mode, start to load local InterstitialAd");
         LocalInterstitialLoader loader = new LocalInterstitialLoader();
         LocalInterstitialRenderer renderer = new LocalInterstitialRenderer(activity);
         AdCallbackAdapter eventListener = new AdCallbackAdapter(showCb, finishCb);
         // Same newest-first search, but only LocalInterstitialAd entries qualify, so with [Vip A,
         // Local B, Vip C] this path picks B.
         ListIterator findEvent = adPool.listIterator(adPool.size());
         AdHandle eventloadCb;
         while(true) {
            if(!findEvent.hasPrevious()) {
               eventloadCb = null;
               break;
            }
            eventloadCb = (AdHandle)findEvent.previous();
            if(eventloadCb instanceof LocalInterstitialAd) {
               break;
            }
         }

         if(eventloadCb != null) {
            AdLogger.log("CJAdSdk.AdLoad", "load ad success from adPool. ");
            LocalInterstitialAd result = (LocalInterstitialAd)eventloadCb;
            onAdLoaded.invoke(result);
            renderer.show(result, eventListener);
            adPool.remove(eventloadCb);
            return;
         }

         AdLogger.log("CJAdSdk.AdLoad", "start to load ad . ");
         e.O(AdLoadManager.getScope(), null, 0, new InterstitialLoadCoroutine(activity, loader, eventListener, renderer, null, finishCb, onAdLoaded), 3);
         return;
      }

      AdLogger.log("CJAdSdk.AdLoad", "Sdk is not init, just return. ");
      finishCb.invoke();
   }

   /**
    * Both paths show reward-type ads through reward loaders and presenters. With mask 12, 12 & 2
    * is 0 so showCb is null, bit 4 makes finishCb StaticCallbacks.ON_AD_FINISH, and bit 8 makes
    * onInvalid SkinAndCacheFunction.INIT_TWENTY_NINE.
    */
   public static void loadBannerAd(int mask, Activity activity, Function0 onFinishCallback, Function1 invalidAction) {
      // bits 2, 4 and 8 of mask select the default callbacks
      Function1 invalidCb = invalidAction;
      Function0 showCb;
      if((mask & 2) != 0) {
         showCb = StaticCallbacks.ON_AD_SHOW;
      } else {
         showCb = null;
      }
      Function0 finishCb;
      if((mask & 4) != 0) {
         finishCb = StaticCallbacks.ON_AD_FINISH;
      } else {
         finishCb = onFinishCallback;
      }
      Function1 onInvalid;
      if((mask & 8) != 0) {
         onInvalid = SkinAndCacheFunction.INIT_TWENTY_NINE;
      } else {
         onInvalid = invalidCb;
      }

      e.m(activity, "activity");
      e.m(showCb, "onAdShow");
      e.m(onInvalid, "onInvalid");
      AdSdkInitializer instance = AdSdkInitializer.INSTANCE;
      if(AdSdkInitializer.isGroMoreReady()) {
         boolean isBlack = AdSdkInitializer.isBlackListed();
         ArrayList adPool = AdLoadManager.adPool;
         if(!isBlack) {
            RewardAdLoader loader = new RewardAdLoader();
            RewardAdPresenter renderer = new RewardAdPresenter(activity);
            // ActivityAdLoadCallback posts show and finish to the UI thread, and it hands load
            // failures to one runnable together with the finish and invalid callbacks.
            ActivityAdLoadCallback eventListener = new ActivityAdLoadCallback(activity, showCb, finishCb, onInvalid);
            ListIterator findEvent = adPool.listIterator(adPool.size());
            AdHandle eventloadCb;
            while(true) {
               if(!findEvent.hasPrevious()) {
                  eventloadCb = null;
                  break;
               }
               eventloadCb = (AdHandle)findEvent.previous();
               if(eventloadCb instanceof RewardAdData) {
                  break;
               }
            }

            if(eventloadCb != null) {
               AdLogger.log("CJAdSdk.AdLoad", "load ad success from adPool. ");
               // Unlike the interstitial and splash paths, no loaded callback runs before a pooled
               // ad is shown.
               renderer.show((RewardAdData)eventloadCb, eventListener);
               adPool.remove(eventloadCb);
               return;
            }

            AdLogger.log("CJAdSdk.AdLoad", "start to load ad . ");
            e.O(AdLoadManager.getScope(), null, 0, new RewardAdLoadJob(activity, loader, eventListener, renderer, null, finishCb, onInvalid), 3);
            return;
         }

         AdLogger logSink = AdLogger.INSTANCE;
      // This message belongs to the blacklisted path. Its text mentions isVip, but only the
      // blacklist flag is read.
      AdLogger.log("CJAdSdk.AdLoad", "Ad will not load, isVip false, isBlack " + AdSdkInitializer.isBlackListed());
         DialogUtils loader = new DialogUtils();
         LocalRewardPresenter renderer = new LocalRewardPresenter(activity);
         // There is no show callback here. AdLoadCallback gets finishCb as its success action and
         // onInvalid as its failure action, so a load code of 200 also ends in finishCb.
         AdLoadCallback eventListener = new AdLoadCallback(finishCb, onInvalid);
         ListIterator findEvent = adPool.listIterator(adPool.size());
         AdHandle eventloadCb;
         while(true) {
            if(!findEvent.hasPrevious()) {
               eventloadCb = null;
               break;
            }
            eventloadCb = (AdHandle)findEvent.previous();
            if(eventloadCb instanceof LocalRewardAd) {
               break;
            }
         }

         if(eventloadCb != null) {
            AdLogger.log("CJAdSdk.AdLoad", "load ad success from adPool. ");
            renderer.show((LocalRewardAd)eventloadCb, eventListener);
            adPool.remove(eventloadCb);
            return;
         }

         AdLogger.log("CJAdSdk.AdLoad", "start to load ad . ");
         e.O(AdLoadManager.getScope(), null, 0, new LocalRewardAdLoadJob(activity, loader, eventListener, renderer, null, finishCb, onInvalid), 3);
         return;
      }

      AdLogger.log("CJAdSdk.AdLoad", "Sdk is not init, just return. ");
      // When the initializer is not ready, the invalid callback runs with 0 and finishCb is not
      // called.
      onInvalid.invoke(0);
   }

   /**
    * Takes no mask, so every callback comes from the caller. The network loader gets container and
    * fullScreen, while the local renderer gets container and activity.
    */
   public static void loadSplashAd(Activity activity, FrameLayout container, boolean fullScreen, Function1 onSplashLoaded, Function0 onShow, Function0 onFinish) {
      e.m(activity, "activity");
      AdSdkInitializer instance = AdSdkInitializer.INSTANCE;
      if(AdSdkInitializer.isGroMoreReady()) {
         boolean isBlack = AdSdkInitializer.isBlackListed();
         ArrayList adPool = AdLoadManager.adPool;
         if(!isBlack) {
            SplashAdLoader loader = new SplashAdLoader(container, fullScreen);
            SplashAdRenderer renderer = new SplashAdRenderer(container);
            // Variant 2 takes the default branches, so renders are logged with the real type and
            // width and errors also post onFinish.
            AdEventDispatcher eventListener = new AdEventDispatcher(activity, onShow, onFinish, 2);
            ListIterator findEvent = adPool.listIterator(adPool.size());
            AdHandle eventloadCb;
            while(true) {
               if(!findEvent.hasPrevious()) {
                  eventloadCb = null;
                  break;
               }
               eventloadCb = (AdHandle)findEvent.previous();
               if(eventloadCb instanceof SplashAdData) {
                  break;
               }
            }

            if(eventloadCb != null) {
               AdLogger.log("CJAdSdk.AdLoad", "load ad success from adPool. ");
               SplashAdData result = (SplashAdData)eventloadCb;
               // onSplashLoaded gets the pooled ad before it is rendered, as on the interstitial
               // path.
               onSplashLoaded.invoke(result);
               renderer.show(result, eventListener);
               adPool.remove(eventloadCb);
            } else {
               AdLogger.log("CJAdSdk.AdLoad", "start to load ad . ");
               e.O(AdLoadManager.getScope(), null, 0, new SplashAdLoadJob(activity, loader, eventListener, renderer, null, onFinish, onSplashLoaded), 3);
            }
            return;
         }

         AdLogger.log("CJAdSdk.AdLoad", "in black mode, start to load local SplashAd");
         LocalSplashLoader loader = new LocalSplashLoader();
         LocalSplashRenderer renderer = new LocalSplashRenderer(container, activity);
         // Variant 1 logs renders with type and width set to 0, but like variant 2 it posts
         // onFinish on errors.
         AdEventDispatcher eventListener = new AdEventDispatcher(activity, onShow, onFinish, 1);
         ListIterator findEvent = adPool.listIterator(adPool.size());
         AdHandle eventloadCb;
         while(true) {
            if(!findEvent.hasPrevious()) {
               eventloadCb = null;
               break;
            }
            eventloadCb = (AdHandle)findEvent.previous();
            if(eventloadCb instanceof LocalSplashAd) {
               break;
            }
         }

         if(eventloadCb != null) {
            AdLogger.log("CJAdSdk.AdLoad", "load ad success from adPool. ");
            LocalSplashAd result = (LocalSplashAd)eventloadCb;
            onSplashLoaded.invoke(result);
            renderer.show(result, eventListener);
            adPool.remove(eventloadCb);
         } else {
            AdLogger.log("CJAdSdk.AdLoad", "start to load ad . ");
            e.O(AdLoadManager.getScope(), null, 0, new LocalSplashAdLoadJob(activity, loader, eventListener, renderer, null, onFinish, onSplashLoaded), 3);
         }
         return;
      }

      AdLogger.log("CJAdSdk.AdLoad", "Sdk is not init, just return. ");
      // When the initializer is not ready, onFinish runs at once on the calling thread and onShow
      // is not called.
      onFinish.invoke();
   }

   public static void showMessage(Activity activity, String msg) {
      e.m(activity, "activity");
      // Hands activity and msg to a runnable that is posted to the activity's UI thread.
      activity.runOnUiThread(new androidx.constraintlayout.motion.widget.a_2(17, activity, msg));
   }

   public static LifecycleCoroutineScope getScope() {
      // Each call reads the Lazy, and the cast fails if its value is not a
      // LifecycleCoroutineScope.
      return (LifecycleCoroutineScope)scope.getValue();
   }
}
