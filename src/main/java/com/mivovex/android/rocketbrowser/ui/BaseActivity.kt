package com.mivovex.android.rocketbrowser.ui

import androidx.appcompat.app.AppCompatActivity
import app.browser.web.ContextualCallback
import app.callbacks.followSkin
import app.callbacks.wearSkin

/** Base of the app's screens; the status bar follows the skin. */
open class BaseActivity : AppCompatActivity() {
    init {
        followSkin(this, this, ContextualCallback(this, 1))
        wearSkin(this)
    }

    companion object {
        @JvmField
        val STABILITY = 0
    }
}
