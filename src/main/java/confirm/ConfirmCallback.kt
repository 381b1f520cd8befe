package confirm

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

/** Receives the option that a confirm sheet's 确定 sends. */
fun interface ConfirmCallback {
    /**
     * A fun interface, so Kotlin callers can pass a lambda.
     */
    operator fun invoke(sheet: QMUIBottomSheet, option: Int)
}
