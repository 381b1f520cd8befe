/*
 * Runs a claimed reward action, shows a success message and requests the next interstitial for the
 * same reward source.
 */
package app.browser.actions

import ad.sdk.AdLoadManager
import app.browser.reward.RewardHelper
import app.browser.reward.RewardLoader
import app.browser.reward.RewardLoaderCallback
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity

class RewardClaimAction(private val action: () -> Unit, private val activity: BrowserActivity, private val claimHelper: RewardHelper) : () -> Unit {
    override operator fun invoke() {
        action()
        // The message comes after action(), so it shows only once the action has returned without
        // throwing.
        com.bumptech.glide.c_2.J(activity, "领取成功", null, 6)
        // loads the next ad for the same reward source
        val source = claimHelper.source
        val loader = RewardLoader(source, claimHelper.config)
        // One loader is wrapped in two RewardLoaderCallback instances, tagged 2 and 0, and the
        // request uses the source's activity instead of this one.
        AdLoadManager.loadInterstitialAd(2, source.activity, RewardLoaderCallback(loader, 2), RewardLoaderCallback(loader, 0))
    }
}
