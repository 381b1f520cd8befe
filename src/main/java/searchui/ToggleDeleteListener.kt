package searchui

import com.mivovex.android.rocketbrowser.ui.search.SearchFragment
import entity.HistoryItem

/** Shows the stored searches in the history section; with none left the section goes and edit mode ends. */
class ToggleDeleteListener(private val fragment: SearchFragment) : suspend (List<HistoryItem>) -> Unit {
    override suspend fun invoke(value: List<HistoryItem>) {
        val adapter = fragment.searchHistorySectionAdapter
        // Read before the clear, since it decides between remove, change and insert.
        val wasShown = adapter.items.isNotEmpty()
        adapter.items.clear()
        adapter.items.addAll(value)
        when {
            value.isEmpty() -> {
                // The whole history section is the single row at position 0.
                if (wasShown) adapter.notifyItemRemoved(0)
                adapter.expanded = false
                fragment.snackbar?.dismiss()
            }
            wasShown -> adapter.notifyItemChanged(0)
            else -> adapter.notifyItemInserted(0)
        }
    }
}
