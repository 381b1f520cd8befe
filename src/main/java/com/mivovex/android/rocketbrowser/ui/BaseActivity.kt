package com.mivovex.android.rocketbrowser.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.LayoutInflaterCompat
import app.browser.web.ContextualCallback
import app.callbacks.followSkin
import app.callbacks.wearSkin
import com.qmuiteam.qmui.skin.QMUISkinLayoutInflaterFactory

/** Base of the app's screens; the status bar follows the skin. */
open class BaseActivity : AppCompatActivity() {
    init {
        followSkin(this, this, ContextualCallback(this, 1))
        wearSkin(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layouts' QMUI skin attributes are read as they inflate (QMUI hands the views' creation on to AppCompat)
        LayoutInflaterCompat.setFactory2(layoutInflater, QMUISkinLayoutInflaterFactory(this, layoutInflater))
        super.onCreate(savedInstanceState)
    }

    companion object {
        @JvmField
        val STABILITY = 0
    }
}
