package shortcutlisteners

import l1.LinkItemData

/** The category page that a link's add button reports to. */
interface FragmentRef {
    fun onShortCutClick(item: LinkItemData)
}
