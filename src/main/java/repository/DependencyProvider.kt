package repository

import app.data.SettingsStore
import com.mivovex.android.repository.db.CacheDatabase
import com.mivovex.android.repository.db.dao.BookmarkDao
import com.mivovex.android.repository.db.dao.FavoriteDao
import datastore.DataStoreHolder
import datastore.UserDataStore
import history.HistoryDao
import org.koin.core.component.KoinComponent
import settings.InjectionHolder

/**
 * Resolves one dependency of the browser view models, chosen by [kind], from the Koin container of
 * [owner] (the `by inject()` lambdas of those view models).
 */
class DependencyProvider(private val owner: KoinComponent, private val kind: Int) : () -> Any {
    /**
     * Every kind but 25 resolves from the owner's Koin container.
     */
    override fun invoke(): Any = when (kind) {
        19 -> owner.getKoin().get<CacheDatabase>()
        20 -> owner.getKoin().get<SettingsStore>()
        21 -> owner.getKoin().get<DataStoreHolder>()
        22 -> owner.getKoin().get<HistoryDao>()
        23 -> owner.getKoin().get<BookmarkDao>()
        // 24 is not a Koin entry itself but the DAO that the database hands out.
        24 -> owner.getKoin().get<CacheDatabase>().userAgentDao()
        // 25 makes a new holder on every call instead of asking Koin.
        25 -> InjectionHolder()
        26 -> owner.getKoin().get<UserDataStore>()
        // Unknown kinds fall back to the database, as 19 does.
        27 -> owner.getKoin().get<FavoriteDao>()
        else -> owner.getKoin().get<CacheDatabase>()
    }
}
