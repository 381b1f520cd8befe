package shortcutlisteners

import entity.LinkInfo
import holder.ShortCutHolderRef

/** A favourites row of the shortcut screen. */
class FavoritesShortCutRef(linkInfo: LinkInfo) : ShortCutHolderRef(linkInfo)
