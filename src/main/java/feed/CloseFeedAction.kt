package feed

/** The close dialog's close (kind 1): runs the ad's close ([close]). */
class CloseFeedAction(private val close: () -> Any?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Any kind but 1 does nothing, and close's result is dropped.
        if (kind == 1) close()
    }
}
