package dialog

/** Dialog callbacks that capture nothing. */
object DialogCallbacks {
    /** A custom dialog's cancel: it hands its dismiss action, which is run. */
    @JvmField
    val onCancel: (Any?) -> Unit = { (it as () -> Unit).invoke() }
}
