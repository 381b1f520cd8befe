package report

/** What happened to an ad, as the ad event report names it. */
enum class AdEventType { AdShowed, AdClicked }

/** The ad's format in the reports. */
enum class AdFormat { Splash, Interstitial, RewardVideo, Feed }
