package com.mivovex.android.rocketbrowser.ui.browser.viewmodel

import app.data.TextZoom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Reads the pages' stored font size (text zoom in percent, 100 until one is chosen). */
class FontSizeQuery(private val viewModel: BrowserViewModel, continuation: Continuation<*>?) :
    (CoroutineScope, Continuation<Int>) -> Any? {
    /**
     * Takes the first value the store emits, then stops collecting; gives 100 when no TextZoom is
     * stored. The result is returned directly, or COROUTINE_SUSPENDED is returned and the
     * continuation is resumed later.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Int>): Any? =
        suspend { viewModel.settingsRepository.dataStore.data.first()[TextZoom] ?: 100 }
            .startCoroutineUninterceptedOrReturn(continuation)
}
