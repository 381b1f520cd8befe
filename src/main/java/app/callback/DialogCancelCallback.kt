package app.callback

/** What a dialog's cancel runs after it closes the dialog: [DEFAULT] does nothing more. */
class DialogCancelCallback : () -> Unit {
    override fun invoke() {}

    companion object {
        /**
         * It holds no state, so one shared instance serves every dialog.
         */
        @JvmField
        val DEFAULT = DialogCancelCallback()
    }
}
