package com.mivovex.android.rocketbrowser.ui

import androidx.appcompat.app.AppCompatActivity

/** Base of the app's screens. */
open class BaseActivity : AppCompatActivity() {
    companion object {
        @JvmField
        val STABILITY = 0
    }
}
