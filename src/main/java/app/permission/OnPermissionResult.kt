package app.permission

/** The answer to a permission request: whether it was granted. */
fun interface OnPermissionResult {
    /**
     * A fun interface, so Kotlin callers can pass a lambda.
     */
    fun onPermissionResult(granted: Boolean)
}
