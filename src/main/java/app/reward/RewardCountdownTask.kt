package app.reward

import com.hncj.android.ad.core.reward.CountDownViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * Runs for up to Int.MAX_VALUE rounds, decrementing countState once per second only while
 * shouldRequestDialog holds.
 */
suspend fun RewardCountdownTask(model: CountDownViewModel) {
    // Rounds where the countdown is inactive are skipped without waiting.
    repeat(Int.MAX_VALUE) {
        if (model.shouldRequestDialog) {
            delay(1000)
            model.countState.update { it - 1 }
        }
    }
}
