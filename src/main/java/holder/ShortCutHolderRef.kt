package holder

import entity.LinkInfo

/** A row of a shortcut page: the link it adds. */
open class ShortCutHolderRef(@JvmField val linkInfo: LinkInfo) : ShortCutHolder {
    /**
     * The classes must match too, so subclasses holding equal links stay distinct.
     */
    override fun equals(other: Any?) = other != null && other.javaClass == javaClass && (other as ShortCutHolderRef).linkInfo == linkInfo
    override fun hashCode() = linkInfo.hashCode()
}
