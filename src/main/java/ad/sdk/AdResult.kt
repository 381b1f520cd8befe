package ad.sdk

/** An ad load's result: the ad ([AdResultSuccess]) or the code and message that ended it ([AdResultError]). */
interface AdResult {
    companion object {
        /**
         * JvmStatic lets Java callers write AdResult.Ad(...).
         */
        @JvmStatic
        fun Ad(ad: AdHandle): AdResult = AdResultSuccess(ad)

        @JvmStatic
        fun Error(code: Int, message: String?): AdResult = AdResultError(code, message)
    }
}

/**
 * T is never used, so any AdSuccess<X> is just AdResultSuccess.
 */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias AdSuccess<T> = AdResultSuccess

typealias AdError = AdResultError
