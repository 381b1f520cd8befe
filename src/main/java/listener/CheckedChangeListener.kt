package listener

import android.widget.CompoundButton
import callback.FavoritesAdapterCallback
import entity.Favorite
import entity.LinkInfo

/**
 * A row checkbox's listener: kind 2 reports a favourite to [callback] (a FavoritesAdapterCallback),
 * any other kind a history link (a HistoryItemListener). [holder] is the row's view holder.
 */
class CheckedChangeListener(
    private val kind: Int,
    private val callback: Any,
    private val item: Any,
    private val holder: Any?,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        // The casts must match kind, or they throw ClassCastException; every kind other than 2 is
        // treated as history.
        when (kind) {
            2 -> (callback as FavoritesAdapterCallback).onItemChecked(item as Favorite, checked)
            else -> (callback as HistoryItemListener).onItemChecked(item as LinkInfo, checked)
        }
    }
}
