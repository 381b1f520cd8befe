package ad.sdk

/** Receives the OAID that a device-id helper read; null or "" when the device gives none. */
interface OaidListener {
    /**
     * Implementations must treat null and the empty string alike as no id.
     */
    fun onOaidLoaded(oaid: String?)
}
