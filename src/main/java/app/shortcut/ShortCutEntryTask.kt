package app.shortcut

import com.mivovex.android.repository.db.CacheDatabase
import com.mivovex.android.repository.network.Result
import com.mivovex.android.repository.network.ResultFlowTransformer
import com.mivovex.android.repository.network.api.model.shortcut.ShortCutEntry
import com.mivovex.android.repository.network.api.service.ShortCutService
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.ShortCutEntryViewModel

/**
 * Reloads the home page's shortcuts from the server into short_cut_entry ([entry], when given, is
 * deleted first); the answer says whether it worked, a failure keeps the rows stored last.
 */
class ShortCutEntryTask(private val viewModel: ShortCutEntryViewModel, private val entry: ShortCutEntry?) {
    suspend fun run(): Result<Unit> {
        val transformer = viewModel.getKoin().get<ResultFlowTransformer>()
        val service = viewModel.getKoin().get<ShortCutService>()
        if (entry != null) {
            val deleted = transformer.asResult(networkCall = { service.deleteShortCut(entry.id) }, transformer = {})
            // A failed delete stops here, before the list is fetched or the table is touched.
            if (deleted is Result.Error) return deleted
        }
        val result = transformer.asResult(networkCall = { service.shortCuts() }, transformer = { it.orEmpty() })
        if (result !is Result.Success) return result as Result.Error
        val dao = (viewModel.shortCutDaoLazy.value as CacheDatabase).shortcutDao()
        // The table is cleared only after the new list arrives. An empty or null answer leaves the
        // table empty.
        dao.clearEntries()
        dao.insertEntries(result.data)
        return Result.Success(Unit)
    }
}
