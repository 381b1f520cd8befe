package browsertasks

import androidx.datastore.preferences.core.edit
import app.data.LockPortrait
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Stores the portrait lock on or off; the browser screen follows it. */
class PortraitLockTask(private val viewModel: BrowserViewModel, private val locked: Boolean, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * The constructor's continuation is not stored; only viewModel and locked are used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // DataStore keeps the flag across restarts.
        viewModel.settingsRepository.dataStore.edit { it[LockPortrait] = locked }
    }
}
