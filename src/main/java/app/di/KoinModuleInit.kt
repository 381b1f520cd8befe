package app.di

import app.storage.StorageSource
import app.home.HomeRepository
import app.user2.UserRepository
import client.ClientInfo
import org.koin.core.component.KoinComponent
import settings.AppConfigImpl

/**
 * Resolves one dependency, chosen by [index], from the Koin container of [koinOwner]: 10 the home
 * page's cached data, 13 the user, 17 the app config, 18 the client info, 29 the file repository.
 */
class KoinModuleInit(@JvmField val koinOwner: KoinComponent, @JvmField val index: Int) : () -> Any {
    override fun invoke(): Any = when (index) {
        10 -> koinOwner.getKoin().get<HomeRepository>()
        13 -> koinOwner.getKoin().get<UserRepository>()
        17 -> koinOwner.getKoin().get<AppConfigImpl>()
        18 -> koinOwner.getKoin().get<ClientInfo>()
        29 -> koinOwner.getKoin().get<StorageSource>()
        else -> throw IllegalArgumentException("No dependency at index $index")
    }
}
