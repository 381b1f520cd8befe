/*
 * Wraps readNoImageMode in a callable that starts the suspend read directly on the caller's
 * continuation.
 */
package com.mivovex.android.rocketbrowser.ui.browser.viewmodel

import app.browser.actions.readNoImageMode
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Reads the stored no-image mode: 0 off, 1 auto, 2 block. */
class ImageModeQuery(private val viewModel: BrowserViewModel, continuation: Continuation<*>?) :
    (CoroutineScope, Continuation<Int>) -> Any? {
    /**
     * Returns the mode if the read finishes without suspending, or else COROUTINE_SUSPENDED, with
     * the value later resuming the continuation.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Int>): Any? =
        suspend { readNoImageMode(viewModel) }.startCoroutineUninterceptedOrReturn(continuation)
}
