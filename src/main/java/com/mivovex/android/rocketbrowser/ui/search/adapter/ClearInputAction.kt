/*
 * Click handler that opens the held text in the browser, if any, and then empties the primary
 * clip, choosing the method by platform API level.
 */
package com.mivovex.android.rocketbrowser.ui.search.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Build
import android.view.View
import searchui.SearchInputHolder

class ClearInputAction(
    private val holder: SearchInputHolder,
    private val text: CharSequence?
) : (View) -> Unit {

    override fun invoke(v: View) {
        // Null text skips the browser step, but the clip is still emptied.
        text?.let {
            val url = it.toString()
            holder.fragment.openInBrowser(url)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val clipboard = com.bumptech.glide.e.J() as ClipboardManager
            // When no clip is present, clearing is skipped.
            if (clipboard.hasPrimaryClip()) {
                clipboard.clearPrimaryClip()
            }
        } else {
            val clipboard = com.bumptech.glide.e.J() as ClipboardManager
            // clearPrimaryClip is not available before API 28, so overwrite with an empty clip
            clipboard.setPrimaryClip(ClipData.newPlainText("", ""))
        }
    }
}
