/*
 * Click callback for a bottom sheet's close button: any click dismisses the sheet captured at
 * construction, whichever view was clicked.
 */
package app.dialog

import android.view.View

/** 各底部抽屉“关闭对话”按钮点击的统一实现，与 [DialogDismissHandler] 同理。 */
internal class BottomSheetDismissHandler(
  private val sheet: com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet,
  private val kind: Int
) : Function1<View, Unit> {
  override fun invoke(view: View) {
    sheet.dismiss()
  }
}
