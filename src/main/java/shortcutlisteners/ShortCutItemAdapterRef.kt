package shortcutlisteners

import entity.LinkItemData

/** The page that a category link's add button reports to. */
interface ShortCutItemAdapterRef {
    /**
     * Called with the category link whose add button was tapped.
     */
    fun onLinkItem(shortCut: LinkItemData)
}
