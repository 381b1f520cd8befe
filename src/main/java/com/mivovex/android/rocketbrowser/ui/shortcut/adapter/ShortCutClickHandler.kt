/*
 * Click handler that ignores the clicked view and passes its holder reference to the owner's
 * onShortCutHolder.
 */
package com.mivovex.android.rocketbrowser.ui.shortcut.adapter

import android.view.View
import holder.ShortCutHolderRef
import shortcutlisteners.ShortCutAdapterRef

internal class ShortCutClickHandler(
    private val callback: ShortCutHolderRef,
    private val owner: ShortCutAdapterRef
) : (View) -> Unit {
    override fun invoke(view: View) {
        owner.onShortCutHolder(callback)
    }
}
