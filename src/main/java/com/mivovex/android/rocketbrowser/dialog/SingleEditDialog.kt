package com.mivovex.android.rocketbrowser.dialog

import android.content.Context
import android.view.ViewGroup
import app.dialog.SingleEditClickListener
import com.bumptech.glide.e
import com.csyzmkj.csbrowser.R
import com.mivovex.android.rocketbrowser.databinding.DialogSingleEditBinding
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog

/**
 * A dialog with one text field: the clear icon empties it, 确定 hands non-blank text to [onConfirm]
 * together with [data] (the caller dismisses when it is done), 取消 closes.
 */
class SingleEditDialog(
    context: Context,
    title: String,
    text: String?,
    @JvmField val data: Any?,
    @JvmField val onConfirm: (SingleEditDialog, Any?, String) -> Unit,
) : QMUIBaseDialog(context, R.style.MessageDialogStyle) {
    /**
     * Declared before the init block, so the binding is already inflated when init reads it.
     */
    @JvmField
    val binding = DialogSingleEditBinding.inflate(layoutInflater)

    init {
        setSkinManager(QMUISkinManager.defaultInstance(context))
        // -1 is MATCH_PARENT, so the content fills the dialog both ways.
        setContentView(binding.root, ViewGroup.LayoutParams(-1, -1))
        binding.title.text = title
        binding.editText.setText(text)
        // The number picks what each button's listener does. The class describes them as clear,
        // confirm and cancel.
        e.R(binding.btnClear, SingleEditClickListener(this, 0))
        e.R(binding.btnSure, SingleEditClickListener(this, 1))
        e.R(binding.btnCancel, SingleEditClickListener(this, 2))
    }
}
