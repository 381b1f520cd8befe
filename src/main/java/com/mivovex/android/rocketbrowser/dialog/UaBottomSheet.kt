package com.mivovex.android.rocketbrowser.dialog

import android.content.Context
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import useragent.UserAgentItem

/** The user-agent sheet: [selectedUserAgent] is the row picked last, which its confirm hands on. */
class UaBottomSheet(context: Context) : QMUIBottomSheet(context) {
    /**
     * Stays null until a row is picked, so readers must allow for none.
     */
    @JvmField
    var selectedUserAgent: UserAgentItem? = null
}
