package app.di

import app.common.FatalErrorHandler
import app.data.SettingsStore
import app.di2.AnalyticsComponent
import app.reporting.AdEventReporter
import app.storage.StorageSource
import app.home.HomeRepository
import app.user2.UserRepository
import client.ClientInfo
import com.hncj.android.ad.core.AdLogger
import kotlinx.coroutines.CoroutineScope
import com.hncj.android.ad.core.AdApp
import com.hncj.android.ad.core.AdChannel
import com.hncj.android.ad.core.AdContext
import org.koin.core.component.KoinComponent
import settings.AppConfigImpl

/**
 * Resolves one dependency, chosen by [index], from the Koin container of [koinOwner]: 2-6 the ad
 * SDK's settings (ad app, channel, log sink, context, event reporter), 7 the crash handler, 8 the
 * app's scope, 9 the ad SDK's settings holder, 10 the home page's cached data, 13 the user, 15 the
 * browser's settings, 17 the app config, 18 the client info, 29 the file repository.
 */
class KoinModuleInit(@JvmField val koinOwner: KoinComponent, @JvmField val index: Int) : () -> Any {
    /**
     * Nothing is cached here; Koin decides whether each call gives a new instance.
     */
    override fun invoke(): Any = when (index) {
        2 -> koinOwner.getKoin().get<AdApp>()
        3 -> koinOwner.getKoin().get<AdChannel>()
        // This is the AdLogger object itself, since the module declares single { AdLogger }.
        4 -> koinOwner.getKoin().get<AdLogger>()
        5 -> koinOwner.getKoin().get<AdContext>()
        // Likewise, the AdEventReporter object.
        6 -> koinOwner.getKoin().get<AdEventReporter>()
        7 -> koinOwner.getKoin().get<FatalErrorHandler>()
        8 -> koinOwner.getKoin().get<CoroutineScope>()
        9 -> koinOwner.getKoin().get<AnalyticsComponent>()
        10 -> koinOwner.getKoin().get<HomeRepository>()
        13 -> koinOwner.getKoin().get<UserRepository>()
        15 -> koinOwner.getKoin().get<SettingsStore>()
        17 -> koinOwner.getKoin().get<AppConfigImpl>()
        18 -> koinOwner.getKoin().get<ClientInfo>()
        29 -> koinOwner.getKoin().get<StorageSource>()
        else -> throw IllegalArgumentException("No dependency at index $index")
    }
}
