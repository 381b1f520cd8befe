/*
 * Registers the skin hooks from the constructor, before any lifecycle call, and reads skin
 * attributes in onCreate.
 */
package com.mivovex.android.rocketbrowser.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.browser.web.ContextualCallback
import app.callbacks.followSkin
import app.callbacks.readSkinAttributes
import app.callbacks.wearSkin

/** Base of the app's screens; the status bar follows the skin. */
open class BaseActivity : AppCompatActivity() {
    init {
        followSkin(this, this, ContextualCallback(this, 1))
        wearSkin(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so it comes before everything the superclass does on
        // creation.
        readSkinAttributes(this)
        super.onCreate(savedInstanceState)
    }
}
