/*
 * Runs a reward action, picking by kind whether to go through an interstitial ad first.
 */
package app.browser.actions

import ad.sdk.AdLoadManager
import app.browser.reward.RewardHelper
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity

class RewardActionHandler(private val kind: Int, private val activity: BrowserActivity, private val rewardHelper: RewardHelper) {
    operator fun invoke(action: () -> Unit) {
    when (kind) {
        // kind 0 does not call action here; it only passes it, wrapped in a RewardClaimAction, as
        // the third argument, with 10 first and null last.
        0 -> AdLoadManager.loadInterstitialAd(
            10,
            activity,
            RewardClaimAction(action, activity, rewardHelper),
            null
        )

        else -> {
            // Other kinds run the action at once, then reload the helper's source with its config.
            action()
            rewardHelper.source.load(rewardHelper.config)
        }
    }
    }
}
