package com.hncj.android.ad.core.splash

import ad.sdk.AdHandle
import com.hncj.android.ad.repository.model.SplashBean

/** A house (local) splash ad: one entry of the backend's house splash list. */
class LocalSplashAd(val bean: SplashBean) : AdHandle {
    /**
     * A bean id of 3 gives "local_splash_3".
     */
    override fun getAdId(): String = "local_splash_${bean.id}"

    /**
     * Nothing to free.
     */
    override fun destroy() {}
}
