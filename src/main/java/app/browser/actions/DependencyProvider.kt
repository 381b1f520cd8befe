package app.browser.actions

import android.content.ComponentCallbacks
import app.history.HistoryRepository
import app.di2.LazyStateHolder
import org.koin.android.ext.android.getKoin

class DependencyProvider(private val kind: Int, private val provider: ComponentCallbacks) {
    operator fun invoke() = when (kind) {
    // kind 0 resolves LazyStateHolder from Koin; any other value resolves HistoryRepository.
    0 -> provider.getKoin().get<LazyStateHolder>()
    else -> provider.getKoin().get<HistoryRepository>()
    }
}
