package app.browser.reward

import ad.sdk.AdDisplayer
import ad.sdk.AdLoadManager
import ad.sdk.AdSuccess
import android.app.Activity
import kotlinx.coroutines.launch

/** A reward claim's ads: [source] shows them, and [config] loads each next one. */
class RewardHelper(@JvmField val source: RewardSource, @JvmField val config: AdDisplayer)

/** Where a reward claim's ads show ([activity]); [load] puts the next ad of a loader in the ad pool. */
class RewardSource(@JvmField val activity: Activity) {
    fun load(config: AdDisplayer) {
        // Returns at once: the ad is fetched in the ads' own scope, so cancelling the caller's
        // scope does not stop it.
        AdLoadManager.getScope().launch {
            val result = config.showAd(activity)
            // Only a success enters the pool; any other result is dropped, with no retry.
            if (result is AdSuccess) AdLoadManager.adPool.add(result.ad)
        }
    }
}

/** The next ad of [source], loaded with [config] when [load] runs. */
class RewardLoader(private val source: RewardSource, private val config: AdDisplayer) {
    fun load() = source.load(config)
}

/** The claim's interstitial callbacks: kind 0 (it finished) loads the next ad; kind 2 (it shows) leaves the pool as it is. */
class RewardLoaderCallback(private val loader: RewardLoader, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Every other kind does nothing.
        if (kind == 0) loader.load()
    }
}
