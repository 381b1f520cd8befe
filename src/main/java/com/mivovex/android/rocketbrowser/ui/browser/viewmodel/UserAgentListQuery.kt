/*
 * Fetches the user agent list from the DAO held in the view model's userAgentLazy, run as a
 * suspend block on the caller's continuation.
 */
package com.mivovex.android.rocketbrowser.ui.browser.viewmodel

import dao.UserAgentDao
import kotlinx.coroutines.CoroutineScope
import useragent.UserAgentItem
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Reads the user agents offered for choice, the current one marked selected. */
class UserAgentListQuery(private val viewModel: BrowserViewModel, continuation: Continuation<*>?) :
    (CoroutineScope, Continuation<List<UserAgentItem>>) -> Any? {
    /**
     * The cast throws if userAgentLazy holds anything other than a UserAgentDao. Otherwise the
     * result of all() is returned directly or later through the continuation.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<List<UserAgentItem>>): Any? =
        suspend { (viewModel.userAgentLazy.value as UserAgentDao).all() }.startCoroutineUninterceptedOrReturn(continuation)
}
