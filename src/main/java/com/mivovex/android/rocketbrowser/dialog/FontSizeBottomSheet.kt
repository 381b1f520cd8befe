/*
 * Bottom sheet for picking the browser font size, with decrease and increase buttons and a seek
 * bar. The two buttons share FontSizeStepListener, told apart by 0 and 1. Each seek bar change is
 * passed to onFontSizeChanged through SeekBarValueListener. The sheet closes on an outside tap,
 * has 24 dp rounded corners and follows the default skin manager.
 */
package com.mivovex.android.rocketbrowser.dialog

import app.dialog.FontSizeStepListener
import app.dialog.SeekBarValueListener
import com.bumptech.glide.e
import com.mivovex.android.rocketbrowser.databinding.LayoutMenuFontSizeBinding
import com.mivovex.android.rocketbrowser.ui.BaseActivity
import com.csyzmkj.csbrowser.R
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.util.QMUIDisplayHelper

class FontSizeBottomSheet(context: BaseActivity, onFontSizeChanged: (Any?) -> Any?) :
    QMUIBottomSheet(context, R.style.QMUI_BottomSheet) {
    /**
     * Inflated in a property initializer, which runs before the init block, so the views exist
     * when init wires them.
     */
    val binding = LayoutMenuFontSizeBinding.inflate(layoutInflater, null, false)

    init {
        addContentView(binding.root)
        setCanceledOnTouchOutside(true)
        setRadius(QMUIDisplayHelper.dp2px(context, 24))
        setSkinManager(QMUISkinManager.defaultInstance(context))
        e.R(binding.btnFontDecrease, FontSizeStepListener(this@FontSizeBottomSheet, 0))
        e.R(binding.btnFontIncrease, FontSizeStepListener(this@FontSizeBottomSheet, 1))
        binding.fontSizeSeekBar.setOnRangeChangedListener(SeekBarValueListener(onFontSizeChanged, 1))
        // Starts the seek bar at 100; callers that know the stored size overwrite it after
        // construction, as the menu's font item does.
        binding.fontSizeSeekBar.setProgress(100f)
    }
}
