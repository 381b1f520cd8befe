package app.shortcut

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.mivovex.android.rocketbrowser.ui.shortcut.LinkShortCutAllFragment

internal class LinkShortCutAllLifecycleCollector(
    private val fragment: LinkShortCutAllFragment
) {
    suspend operator fun invoke() {
        // Collection restarts on each STARTED and is cancelled on STOP, so nothing updates in the
        // background.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) { linkShortCutAllLifecycleBody(fragment) }
    }
}
