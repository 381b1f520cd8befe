package app.browser.script

import android.webkit.ValueCallback
import logging.LogConfig

/** Receives what an injected user script returned; it is only logged. */
class ScriptResultCallback : ValueCallback<String> {
    /**
     * The script's result arrives as JSON text, and may also be null.
     */
    override fun onReceiveValue(value: String?) {
        LogConfig.debug("RocketWebViewClient", "user script result $value")
    }
}
