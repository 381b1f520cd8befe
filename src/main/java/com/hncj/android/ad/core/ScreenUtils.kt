package com.hncj.android.ad.core

import android.content.Context
import android.content.res.Resources

/** Screen measures of the ad module: the status bar's height and the display density. */
object ScreenUtils {
    /**
     * Read from the system resources, so this is the device display's density, not any context's
     * configuration.
     */
    @JvmStatic
    val density: Float
        get() = Resources.getSystem().displayMetrics.density

    /** The status bar's height in pixels, 0 when the system names none. */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        // Looked up by name in the framework's resources; an id of 0 means it was not found.
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
