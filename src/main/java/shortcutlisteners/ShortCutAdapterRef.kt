package shortcutlisteners

import holder.ShortCutHolderRef

/** The page that a row's add button reports to. */
interface ShortCutAdapterRef {
    /**
     * Called with the row whose add button was tapped.
     */
    fun onShortCutHolder(data: ShortCutHolderRef)
}
