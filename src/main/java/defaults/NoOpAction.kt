package defaults

/** The shared callback that does nothing, for callers that must hand one in. */
object NoOpAction : () -> Unit {
    /**
     * One shared instance, so passing it allocates nothing.
     */
    override fun invoke() {}
}
