/*
 * Click handler that puts the given url on the primary clip as plain text labelled "content", then
 * passes the host fragment and a fixed message to a notice call.
 */
package com.mivovex.android.rocketbrowser.ui.search.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import search.history.FragmentHolder
import com.mivovex.android.rocketbrowser.ui.search.SearchFragment

class CopyUrlAction(
    private val host: FragmentHolder,
    private val url: String
) : (View) -> Unit {

    override fun invoke(v: View) {
        // If the holder is not a SearchFragment, this cast throws ClassCastException before
        // anything is copied.
        val fragment = host as SearchFragment
        val clipboard = com.bumptech.glide.e.J() as ClipboardManager
        val clip = ClipData.newPlainText("content", url)
        clipboard.setPrimaryClip(clip)
        com.bumptech.glide.c_2.N(fragment, "已复制到粘贴板", 0, 0L, 14)
    }
}
