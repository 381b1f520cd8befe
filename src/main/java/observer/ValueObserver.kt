package observer

/** Gets values passed on by an event source (DialogUtils ignores them). */
interface ValueObserver {
    /**
     * The value may be null, so implementations must accept null.
     */
    fun onObjectEvent(o: Any?)
}
