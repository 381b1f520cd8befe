package com.mivovex.android.rocketbrowser.ui.setting

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import useragent.UserAgentItem

/** The settings screen's state: the user agent the browser sends and the option picked last. */
class BrowserSettingViewModel : ViewModel() {
    /**
     * Starts at the first entry, 默认; held only in memory for the model's life.
     */
    private val userAgentState = MutableStateFlow(USER_AGENTS[0].value)
    /**
     * The picked index is kept apart from the user agent; changing one never changes the other.
     */
    private val selectionState = MutableStateFlow(0)

    val userAgent: StateFlow<String> get() = userAgentState
    val selection: StateFlow<Int> get() = selectionState

    /** The user agents to choose from, the current one marked selected. */
    fun userAgents(): List<UserAgentItem> = USER_AGENTS.map { it.copy(selected = it.value == userAgentState.value) }

    /**
     * The index is not checked against USER_AGENTS.
     */
    fun updateSelection(index: Int) {
        selectionState.value = index
    }

    /**
     * Any string is accepted. A value outside the list leaves no entry in userAgents() marked
     * selected.
     */
    fun updateUserAgent(value: String) {
        userAgentState.value = value
    }

    companion object {
        /** An empty value leaves the WebView's own user agent. */
        val USER_AGENTS = listOf(
            UserAgentItem(1, "默认", "", false),
            UserAgentItem(
                2, "电脑版",
                "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36",
                false
            ),
            UserAgentItem(
                3, "iPhone",
                "Mozilla/5.0 (iPhone; CPU iPhone OS 17_0 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/17.0 Mobile/15E148 Safari/604.1",
                false
            ),
        )
    }
}
