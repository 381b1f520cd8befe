/*
 * Click callback for a message confirm dialog: kind 0 runs the dialog's callback and then
 * dismisses, and every other kind only dismisses.
 */
package app.dialog

import android.view.View
import com.mivovex.android.rocketbrowser.dialog.MessageConfirmDialog

/**
 * [com.mivovex.android.rocketbrowser.dialog.MessageConfirmDialog] 的取消 / 确认听者统一实现。
 */
internal class MessageConfirmClickHandler(private val dialog: MessageConfirmDialog, private val kind: Int) : Function1<View, Unit> {
  override fun invoke(view: View) {
    when (kind) {
      0 -> {
        // The callback runs while the dialog is still showing.
        dialog.callback.invoke()
        dialog.dismiss()
      }
      else -> {
          dialog.dismiss()
      }
    }
  }
}
