package lifecycle

/** Something that can be shut down (DialogUtils holds nothing to shut). */
interface Shutdownable {
    fun shutdown()
}
