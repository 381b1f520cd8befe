package app.browser.callback

/** The reward claim's ad callbacks are one class of kinds. */
typealias AdLoadCallback = app.browser.reward.RewardLoaderCallback
