package com.mivovex.android.rocketbrowser.ui

import com.csyzmkj.csbrowser.R
import com.qmuiteam.qmui.arch.QMUIFragmentActivity

/** Base of the screens that show a stack of fragments. */
open class BaseFragmentActivity : QMUIFragmentActivity() {
    override fun getContextViewId(): Int = R.id.fragment_container

    companion object {
        @JvmField
        val STABILITY = 0
    }
}
