package com.hncj.android.ad.core.reward

import ad.sdk.AdHandle
import androidx.lifecycle.ViewModel
import com.hncj.android.ad.repository.model.VideoBean
import kotlinx.coroutines.flow.MutableStateFlow

/** The ad network's reward video, as the reward load job names it. */
typealias RewardAd = app.reward.RewardAdData

/** A house (local) reward video: one entry of the backend's house reward list. */
class LocalRewardAd(val bean: VideoBean) : AdHandle {
    /**
     * A bean id of 7 gives "local_reward_7"; the prefix tells it apart from the splash's
     * local_splash_ ids.
     */
    override fun getAdId(): String = "local_reward_${bean.id}"

    /**
     * Holds no resources of its own, so there is nothing to free.
     */
    override fun destroy() {}
}

/** The house reward's countdown: seconds left ([countState]), counted while [shouldRequestDialog]. */
class CountDownViewModel(seconds: Int) : ViewModel() {
    /**
     * Volatile, so a write on one thread is seen by reads on others.
     */
    @Volatile
    var shouldRequestDialog: Boolean = false

    val countState = MutableStateFlow(seconds)
}
