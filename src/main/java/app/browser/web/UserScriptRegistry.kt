package app.browser.web

/** User scripts by URL pattern: a finished page whose URL contains a pattern runs its script. */
class UserScriptRegistry {
    companion object {
        /**
         * One map shared by every client; a null pattern or script throws when put.
         */
        @JvmField
        val scripts: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()
    }
}
