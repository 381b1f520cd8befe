/*
 * Click handler that switches the search history section into edit mode and shows an indefinite
 * snackbar whose action exits edit mode again.
 */
package com.mivovex.android.rocketbrowser.ui.search.adapter

import android.view.View
import search.history.SearchFragmentHost
import com.mivovex.android.rocketbrowser.ui.search.SearchFragment
import com.csyzmkj.csbrowser.R
import com.google.android.material.snackbar.Snackbar
import listener.ExitEditClickListener
import util.hideKeyboard

class EditModeAction(private val host: SearchFragmentHost) : (View) -> Unit {

    override fun invoke(v: View) {
        host as SearchFragment
        host.binding.let {
            hideKeyboard(it.editSearch)
            // SearchHistoryItemAction reads this flag and ignores taps on history items while it
            // is true.
            host.searchHistorySectionAdapter.editMode = true//记录状态
            // The new snackbar replaces any earlier reference stored on the host, and
            // LENGTH_INDEFINITE keeps it on screen until it is dismissed.
            host.snackbar = Snackbar.make(
                it.contentLayout,
                "已进入编辑模式，可点击图标右上角的图标进行删除",
                Snackbar.LENGTH_INDEFINITE
            ).setAction("退出编辑", ExitEditClickListener(host, 2))
                .setTextColor(host.context!!.getColor(R.color.white))
                .setActionTextColor(host.context!!.getColor(R.color.transparentWhite60))
            host.snackbar!!.show()
        }
    }
}
