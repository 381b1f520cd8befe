package com.mivovex.android.rocketbrowser.dialog

import android.content.Context
import com.csyzmkj.csbrowser.R
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog

/** A centred dialog whose content the caller inflates and sets (DialogFactory, the tab style picker). */
class CustomDialog(context: Context) : QMUIBaseDialog(context, R.style.MessageDialogStyle)
