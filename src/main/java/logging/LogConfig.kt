/*
 * Forwards logging to Timber. The two-argument log and debug both reach d with no throwable, the
 * one-argument log sets no tag, and error logs at error level.
 */
package logging

import timber.log.Timber

/** The app's log facade over Timber. */
object LogConfig {
    @JvmStatic
    fun d(tag: String, message: String, error: Throwable?) {
        Timber.tag(tag).d(error, message)
    }

    @JvmStatic
    fun log(message: String) {
        Timber.d(message)
    }

    @JvmStatic
    fun log(tag: String, message: String) = d(tag, message, null)

    @JvmStatic
    fun debug(tag: String, message: String) = d(tag, message, null)

    @JvmStatic
    fun error(tag: String, message: String) {
        Timber.tag(tag).e(message)
    }
}
