package ad.sdk

import g8.t

internal suspend fun collectPrivacyFlow(){
    // Empty handler: only the subscription to initState matters, not its values.
    AdSdkInitializer.initState.t { }
}
