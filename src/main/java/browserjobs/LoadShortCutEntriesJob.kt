package browserjobs

import com.mivovex.android.repository.db.CacheDatabase
import com.mivovex.android.repository.network.api.service.ShortCutService
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.ShortCutEntryViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the home page's shortcuts from the server into short_cut_entry; without an answer the rows
 * stored last stay.
 */
class LoadShortCutEntriesJob(private val viewModel: ShortCutEntryViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val response = try {
            viewModel.getKoin().get<ShortCutService>().shortCuts()
        } catch (e: Exception) {
            // A network error returns before the table is touched, so the old rows stay.
            return
        }
        val entries = response.data
        // An unsuccessful answer or one without data also leaves the table alone.
        if (!response.isSuccessful || entries == null) return
        val dao = (viewModel.shortCutDaoLazy.value as CacheDatabase).shortcutDao()
        // Clear, then insert: rows gone from the server's list do not linger.
        dao.clearEntries()
        dao.insertEntries(entries)
    }
}
