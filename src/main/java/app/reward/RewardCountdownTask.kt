package app.reward

import com.hncj.android.ad.core.reward.CountDownViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * Runs for up to Int.MAX_VALUE rounds, decrementing countState once per second only while
 * shouldRequestDialog holds.
 */
suspend fun RewardCountdownTask(model: CountDownViewModel) {
    // Every round waits a second; rounds where the countdown is inactive do not count.
    repeat(Int.MAX_VALUE) {
        delay(1000)
        if (model.shouldRequestDialog) {
            model.countState.update { it - 1 }
        }
    }
}
