package app.browser.web

import android.os.Handler
import android.os.Message

/** The web client's UI messages: kind 0 handles message 1, "page done" with its URL, by telling the tab. */
class MessageCallback(private val client: RocketWebViewClient, private val kind: Int) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        if (kind == 0 && msg.what == 1) {
            // msg.obj must be the URL String; the tab may have no callback.
            client.webView.webViewCallback?.onPageLoaded(msg.obj as String)
            return true
        }
        // Returning false lets the Handler's own handleMessage take the message.
        return false
    }
}
