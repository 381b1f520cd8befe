package model

import entity.LinkInfo

/** Whether a list screen is in edit (select and delete) mode. */
sealed interface EditState

object NormalState : EditState

object EditingState : EditState

/** A row of the history list. */
sealed interface HistoryListItem

class HistoryEntryItem(@JvmField val entry: LinkInfo) : HistoryListItem {
    /**
     * Equality follows the entry, so two wrappers of equal entries count as the same row.
     */
    override fun equals(other: Any?) = other is HistoryEntryItem && other.entry == entry
    override fun hashCode() = entry.hashCode()
}
