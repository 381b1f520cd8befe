package settings

import client.ClientInfo

/** App-wide settings derived from the client info. */
class AppConfigImpl(private val clientInfo: ClientInfo) {
    /** What the agreement and policy page addresses end with: the page is rendered for this app. */
    fun urlSuffix(): String = "?appClient=" + clientInfo.appClient
}
