package shortcutlisteners

import entity.LinkInfo
import holder.ShortCutHolderRef

/** A history row of the shortcut screen. */
class HistoryShortCutRef(linkInfo: LinkInfo) : ShortCutHolderRef(linkInfo)
