/*
 * Builds the dark mode sheet in its constructor. It inflates the content, applies the default QMUI
 * skin manager, fills a RecyclerView with three labels and wires a listener holding the callback
 * and this sheet, then wires the cancel button.
 */
package com.mivovex.android.rocketbrowser.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.BottomSheetDismissHandler
import app.dialog.DarkModeListener
import com.bumptech.glide.e
import com.csyzmkj.csbrowser.R
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

/**
 * The dark mode choice (default, force dark, follow system): a row sends its mode 0, 1 or 2 to
 * [onDarkModeSelected] and closes the sheet; cancel only closes it.
 */
class DarkModeBottomSheet(context: Context, onDarkModeSelected: (Int) -> Unit) : QMUIBottomSheet(context) {
    init {
        // Inflated without a parent, so the root has no parent layout params until addContentView
        // places it in the sheet.
        val root = layoutInflater.inflate(R.layout.layout_dark_mode_bottom_sheet, null, false)
        addContentView(root)
        setSkinManager(QMUISkinManager.defaultInstance(context))
        val adapter = DarkModeBottomSheetDialogAdapter()
        adapter.setOnItemClickListener(DarkModeListener(onDarkModeSelected, this))
        // The !! turns a layout lacking recycler_view into a NullPointerException at construction,
        // and the same holds for btn_cancel below.
        val list = root.findViewById<RecyclerView>(R.id.recycler_view)!!
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        // Labels are read from string resources once, here, in the listed order.
        adapter.setList(
            listOf(R.string.dark_mode_default, R.string.dark_mode_force_dark, R.string.dark_mode_follow_system)
                .map { context.getString(it) }
        )
        e.R(root.findViewById<View>(R.id.btn_cancel)!!, BottomSheetDismissHandler(this, 0))
    }
}
