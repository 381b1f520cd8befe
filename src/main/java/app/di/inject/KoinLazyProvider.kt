/*
 * Wraps a Koin lookup in a no-argument function, so a dependency is fetched only when the function
 * is called. The constructor fixes the owner and an index, and invoke turns that index into one
 * type and asks the owner's container for it. Nothing is cached here, so each call goes back to
 * Koin.
 */
package app.di.inject

import app.bookmark.BookmarkRepository
import app.history.HistoryRepository
import app.rank.RankRepository
import app.user2.UserRepository
import com.mivovex.android.repository.db.CacheDatabase
import com.mivovex.android.repository.network.ResultFlowTransformer
import com.mivovex.android.repository.network.api.service.LoginService
import com.mivovex.android.repository.network.api.service.RankService
import com.mivovex.android.repository.network.api.service.ShortCutService
import config.RemoteConfigSource
import core.AppEnvironment
import data.LoginState
import device.DeviceInfo
import org.koin.core.component.KoinComponent
import repo.DownloadRepository
import repo.ShortcutRepository
import store.AppPreferences
import store.CachePreferences
import store.UserPreferences

/**
 * Resolves one dependency, chosen by [index], from the Koin container of [koinOwner].
 */
class KoinLazyProvider(@JvmField val koinOwner: KoinComponent, @JvmField val index: Int) : () -> Any {

    /**
     * Indices 0 to 28 each map to one type, and any other value, negative ones included, resolves
     * AppEnvironment instead of failing. The result is typed Any, so callers must cast it to the
     * type their index selects; for example, index 17 yields a RankService.
     */
    override fun invoke(): Any = when (index) {
        0 -> koinOwner.getKoin().get<AppPreferences>()
        1 -> koinOwner.getKoin().get<BookmarkRepository>()
        2 -> koinOwner.getKoin().get<HistoryRepository>()
        3 -> koinOwner.getKoin().get<LoginService>()
        4 -> koinOwner.getKoin().get<LoginState>()
        5 -> koinOwner.getKoin().get<ResultFlowTransformer>()
        6 -> koinOwner.getKoin().get<UserRepository>()
        // Several types sit at more than one index, such as HistoryRepository at 2 and 7 or
        // CacheDatabase at 9, 15, 19, 24 and 25. Whether those indices return the same object
        // depends on how Koin declares the type.
        7 -> koinOwner.getKoin().get<HistoryRepository>()
        8 -> koinOwner.getKoin().get<BookmarkRepository>()
        9 -> koinOwner.getKoin().get<CacheDatabase>()
        10 -> koinOwner.getKoin().get<AppPreferences>()
        11 -> koinOwner.getKoin().get<RemoteConfigSource>()
        12 -> koinOwner.getKoin().get<UserRepository>()
        13 -> koinOwner.getKoin().get<ShortcutRepository>()
        14 -> koinOwner.getKoin().get<DownloadRepository>()
        15 -> koinOwner.getKoin().get<CacheDatabase>()
        16 -> koinOwner.getKoin().get<ResultFlowTransformer>()
        17 -> koinOwner.getKoin().get<RankService>()
        18 -> koinOwner.getKoin().get<RankRepository>()
        19 -> koinOwner.getKoin().get<CacheDatabase>()
        20 -> koinOwner.getKoin().get<ShortCutService>()
        21 -> koinOwner.getKoin().get<ResultFlowTransformer>()
        22 -> koinOwner.getKoin().get<CachePreferences>()
        23 -> koinOwner.getKoin().get<ShortcutRepository>()
        24 -> koinOwner.getKoin().get<CacheDatabase>()
        25 -> koinOwner.getKoin().get<CacheDatabase>()
        26 -> koinOwner.getKoin().get<UserPreferences>()
        27 -> koinOwner.getKoin().get<CachePreferences>()
        28 -> koinOwner.getKoin().get<DeviceInfo>()
        else -> koinOwner.getKoin().get<AppEnvironment>()
    }
}
