package shortcutlisteners

import entity.LinkItemData

/** The category page that a link's add button reports to. */
interface FragmentRef {
    /**
     * Called with the link whose add button was tapped.
     */
    fun onShortCutClick(item: LinkItemData)
}
