package ads

/** The ad module's "the user agreed to the privacy policy" hook: stores the consent, then runs [callback]. */
interface PrivacyListener {
    /**
     * callback runs after the consent is stored, so it may rely on the stored consent.
     */
    fun onEvent(callback: () -> Unit)
}
