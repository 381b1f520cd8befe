package ad.sdk

import com.hncj.android.ad.repository.model.AdConfigBean

/** The ad switch load (the server's ad config): pending, or its success or error once answered. */
sealed class AdLoadResult {
    /** Whether the load has finished. */
    val initialization: Boolean get() = this !is AdLoadPending
}

/**
 * The one pending state; initialization is false only for it.
 */
object AdLoadPending : AdLoadResult()

class AdLoadSuccess(val config: AdConfigBean) : AdLoadResult()

class AdLoadError(val code: Int, val message: String?) : AdLoadResult()
