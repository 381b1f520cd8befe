package events

/** Gets numbered events (DialogUtils ignores them). */
interface EventCallback {
    /**
     * The int alone carries the event; implementers decide what each value means.
     */
    fun onIntEvent(a: Int)
}
