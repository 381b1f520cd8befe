package settings

import app.data.SettingsStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** Hands its holder the settings store, resolved from Koin on first use. */
class InjectionHolder : KoinComponent {
    @JvmField
    val settings: Lazy<SettingsStore> = inject()
}
