package com.mivovex.android.rocketbrowser

import app.data.SettingsStore
import app.di2.AppComponent
import coil.ImageLoader

/**
 * Resolves one of App's lazies, chosen by [index], from its Koin: 7 the start's component, 8 the
 * image loader, 9 the browser's settings.
 */
class AppDependencyFactory(private val app: App, private val index: Int) : () -> Any {
    /**
     * Any other index throws, so a new lazy needs its own branch here.
     */
    override fun invoke(): Any = when (index) {
        7 -> app.getKoin().get<AppComponent>()
        8 -> app.getKoin().get<ImageLoader>()
        9 -> app.getKoin().get<SettingsStore>()
        else -> throw IllegalArgumentException("No dependency at index $index")
    }
}
