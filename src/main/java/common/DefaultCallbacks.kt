package common

/** Default callbacks that capture nothing. */
object DefaultCallbacks {
    /** A custom dialog's close: the dialog dismisses itself, nothing else is to do. */
    @JvmField
    val onDismiss: () -> Unit = {}
}
