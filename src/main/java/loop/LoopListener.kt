package loop

/** Told at each turn of an event loop (DialogUtils does nothing). */
interface LoopListener {
    /**
     * Called on every turn of the loop, so its work repeats each time.
     */
    fun onEventLoop()
}
