package com.mivovex.android.rocketbrowser.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.browser.web.ContextualCallback
import com.qmuiteam.qmui.skin.QMUISkinManager

/** Base of the app's screens; the status bar follows the skin. */
open class BaseActivity : AppCompatActivity() {
    private val skinCallback = ContextualCallback(this, 1)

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
