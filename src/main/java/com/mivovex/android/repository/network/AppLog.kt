/*
 * Logs a throwable at error level under the tag Network.
 */
package com.mivovex.android.repository.network

import android.util.Log

fun appLog(exception: Throwable) {
    Log.e("Network", exception.message, exception)
}
