/*
 * Turns a no-argument action into a click handler that ignores the clicked view.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.home.adapter

import android.view.View

class ViewClickCallback(private val action: () -> Unit) : (View) -> Unit {
    override fun invoke(view: View) {
        action()
    }
}
