package app.shortcut

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.mivovex.android.rocketbrowser.ui.shortcut.ItemLinkShortCutFragment

internal class ItemLinkShortCutLifecycleCollector(
    private val fragment: ItemLinkShortCutFragment
) {
    suspend operator fun invoke() {
        // Collection restarts on each STARTED and is cancelled on STOP, so nothing updates in the
        // background.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) { itemLinkLifecycleBody(fragment) }
    }
}
