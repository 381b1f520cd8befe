package ad.sdk

import android.app.Activity
import com.umeng.analytics.MobclickAgent
import com.hncj.android.ad.core.AdLogger

/** Hands the install's business id (from the ad config) to analytics once it is known or changes. */
object AdBusinessIdUpdater {
    private var current = ""

    @JvmStatic
    fun update(activity: Activity, businessId: String, force: Boolean) {
        // Empty ids are ignored. A repeated id is skipped unless force is set.
        if (businessId.isEmpty() || (!force && businessId == current)) return
        // Stored before the analytics call, so a repeat of this id is skipped from here on.
        current = businessId
        AdLogger.log("CJAdSdk", "businessId $businessId for ${activity.javaClass.simpleName}")
        MobclickAgent.onProfileSignIn(businessId)
    }
}
