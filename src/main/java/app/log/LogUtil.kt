/*
 * Writes debug messages to Android's log under the fixed tag LogUtil.
 */
package app.log

import android.util.Log

object LogUtil {
    @JvmStatic
    fun debug(message: String) {
        Log.d("LogUtil", message)
    }
}
