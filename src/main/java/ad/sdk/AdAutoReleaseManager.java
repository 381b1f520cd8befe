/*
 * Ties ad cleanup to one Activity. The constructor registers this object for lifecycle callbacks
 * of every Activity in the application. Rendered ads are kept in a map keyed by ad id. When the
 * bound Activity is destroyed, every cached ad is destroyed, the map is emptied, the callbacks are
 * unregistered and the host is dropped from AdLoadManager.hostActivities. Because callbacks arrive
 * for all Activities, each handler first checks the incoming activity against host.
 */
package ad.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.HashMap;

import com.hncj.android.ad.core.AdLogger;

/**
 * 自动释放管理器
 * 绑定到单个 Activity 的生命周期，记录该页面已渲染的广告
 */
public final class AdAutoReleaseManager implements Application.ActivityLifecycleCallbacks {

    public final Activity host;
    /**
     * Keyed by getAdId, so adding a second handle with the same id replaces the first, and only
     * the later one is destroyed on release.
     */
    public final HashMap<String, AdHandle> adCache;

    public AdAutoReleaseManager(Activity host) {
        this.host = host;
        host.getApplication().registerActivityLifecycleCallbacks(this);
        this.adCache = new HashMap<>();
    }

    public void addAd(AdHandle adHandle) {
        AdLogger.info("CJAdSdk.AdAutoRelease", "add ad " + adHandle.getAdId() + " to adCache , host " + host.getClass().getName());
        adCache.put(adHandle.getAdId(), adHandle);
    }

    public void removeAd(AdHandle adHandle) {
        AdLogger.info("CJAdSdk.AdAutoRelease", "remove ad " + adHandle.getAdId() + " , host " + host.getClass().getName());
        // Removing an id that is not in the map leaves the map unchanged, so a removed ad is no
        // longer destroyed on release.
        adCache.remove(adHandle.getAdId());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Filters to the bound Activity; its cached ads are released and the manager leaves the
        // registry.
        if (com.bumptech.glide.e.c(activity, host)) {
            release();
        }
    }

    /** The page is gone: its ads are destroyed and the page's manager leaves the registry. */
    private void release() {
        AdLogger.info("CJAdSdk.AdAutoRelease", "release " + adCache.size() + " ads , host " + host.getClass().getName());
        // Destroy runs before clear, so each handle still in the map when the host goes away gets
        // destroy called once here.
        for (AdHandle ad : adCache.values()) ad.destroy();
        adCache.clear();
        // Unregistering stops this manager from receiving callbacks for other Activities once its
        // host is gone.
        host.getApplication().unregisterActivityLifecycleCallbacks(this);
        AdLoadManager.hostActivities.remove(host);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (com.bumptech.glide.e.c(activity, host)) {
            AdSdkInitializer sdk = AdSdkInitializer.INSTANCE;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        if (com.bumptech.glide.e.c(activity, host)) {
            AdSdkInitializer sdk = AdSdkInitializer.INSTANCE;
        }
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }


}
