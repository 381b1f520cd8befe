package app.cache

import app.browser.web.ExternalLaunchRequest
import logging.LogConfig

/** A dialog's cancel action, by kind; kind 3: the other app was not opened, which is only logged. */
class DialogCancelListener(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Other kinds do nothing; for kind 3 the target must be an ExternalLaunchRequest, or the
        // cast throws.
        if (kind == 3) {
            LogConfig.debug("RocketWebViewClient", "launch cancelled: " + (target as ExternalLaunchRequest).intent)
        }
    }
}
