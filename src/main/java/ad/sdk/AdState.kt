package ad.sdk

/** The ad SDK's start state: idle, success, blocked by the privacy dialog, or a start error. */
interface AdState
