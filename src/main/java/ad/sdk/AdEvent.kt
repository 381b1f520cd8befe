package ad.sdk

/** What an ad tells its state listener ([ad.sdk.AdStateListener]). */
enum class AdEvent { DISMISSED }
