package repo

import com.mivovex.android.repository.network.Result
import com.mivovex.android.repository.network.ResultFlowTransformer
import com.mivovex.android.repository.network.api.service.ShortCutService
import com.mivovex.android.repository.uidata.ShortCutUIData
import dao.ShortCutEntryDao
import entity.LinkInfo
import kotlinx.coroutines.flow.Flow
import entity.CategoryData
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** The home page's shortcuts, kept by the server. */
class ShortcutRepository : KoinComponent {
    private val service: ShortCutService by inject()
    private val transformer: ResultFlowTransformer by inject()
    private val dao: ShortCutEntryDao by inject()

    /** Adds [link] as a shortcut; the entry the server answers with is not needed here. */
    suspend fun addShortCut(link: LinkInfo): Result<Unit> =
        transformer.asResult(networkCall = { service.addShortCut(link.title, link.url, link.icon) }, transformer = {})

    /** The link categories cached in the database. */
    fun linkItems(): Flow<List<ShortCutUIData>> = dao.linkItems()

    /** Replaces the cached link categories with the server's. */
    suspend fun refreshLinkItems(): Result<Unit> {
        // The identity transformer keeps the categories as the server sent them.
        val result = transformer.asResult(networkCall = { service.linkCategories() }, transformer = { it })
        if (result is Result.Success) {
            // Links are cleared before their categories and inserted after them, so no link is
            // left without its category in between.
            dao.clearLinkItems()
            dao.clearCategories()
            dao.insertCategories(result.data.map { CategoryData(it.id, it.name) })
            // Each link is copied with its category's id, since links come nested under their
            // category.
            dao.insertLinkItems(result.data.flatMap { category -> category.list.map { it.copy(categoryId = category.id) } })
        }
        // A failed refresh leaves the cache as it was and returns the error; success drops the
        // data to Unit.
        return if (result is Result.Error) result else Result.Success(Unit)
    }

    /** Adds the category link [id] as a shortcut and marks it added in the cache. */
    suspend fun addLinkShortCut(id: Int): Result<Unit> {
        val result = transformer.asResult(networkCall = { service.addLinkShortCut(id) }, transformer = {})
        // Marked added only once the server has accepted it.
        if (result is Result.Success) dao.markAdded(id)
        return result
    }
}
