package com.mivovex.android.rocketbrowser.ui

import android.os.Bundle
import app.browser.web.ContextualCallback
import app.callbacks.followSkin
import app.callbacks.readSkinAttributes
import app.callbacks.wearSkin
import com.csyzmkj.csbrowser.R
import com.qmuiteam.qmui.arch.QMUIFragmentActivity

/** Base of the screens that show a stack of fragments; the status bar follows the skin. */
open class BaseFragmentActivity : QMUIFragmentActivity() {
    init {
        // Runs while the activity is constructed, before any lifecycle callback, like
        // BaseActivity.
        followSkin(this, this, ContextualCallback(this, 2))
        wearSkin(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate restores the fragment stack.
        readSkinAttributes(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * The fragments go into this container, which the activity's layout must hold.
     */
    override fun getContextViewId(): Int = R.id.fragment_container
}
