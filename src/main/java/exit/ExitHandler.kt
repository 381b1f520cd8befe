package exit

/** What leaves the app: onReset ends the process. */
interface ExitHandler {
    /**
     * Implementations end the process, so code after the call may not run.
     */
    fun onReset()
}
