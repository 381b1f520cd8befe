package com.mivovex.android.rocketbrowser.ui

import android.os.Bundle
import app.browser.web.ContextualCallback
import com.csyzmkj.csbrowser.R
import com.qmuiteam.qmui.arch.QMUIFragmentActivity
import com.qmuiteam.qmui.skin.QMUISkinManager

/** Base of the screens that show a stack of fragments; the status bar follows the skin. */
open class BaseFragmentActivity : QMUIFragmentActivity() {
    private val skinCallback = ContextualCallback(this, 2)

    override fun getContextViewId(): Int = R.id.fragment_container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        QMUISkinManager.defaultInstance(this).addSkinChangeListener(skinCallback)
    }

    override fun onDestroy() {
        QMUISkinManager.defaultInstance(this).removeSkinChangeListener(skinCallback)
        super.onDestroy()
    }

    companion object {
        @JvmField
        val STABILITY = 0
    }
}
