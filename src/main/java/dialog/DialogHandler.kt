package dialog

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

/**
 * The host of the "more" menu sheet (the browser screen): the sheet's items and its user header
 * report to it.
 */
interface DialogHandler {
    /** The avatar or the name on [sheet] was tapped; [notLoggedIn] tells whether a user is signed in. */
    fun handleMenuAction(sheet: QMUIBottomSheet, notLoggedIn: Boolean)
}
