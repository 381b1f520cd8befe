/*
 * Click callback that dismisses the captured QMUI dialog on any click, whichever view was clicked.
 */
package app.dialog

import android.view.View
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog

/** 各处“关闭对话”按钮点击的统一实现，捕获了某个对话 / BottomSheet 的引用。 */
internal class DialogDismissHandler(private val dialog: QMUIBaseDialog, private val kind: Int) : Function1<View, Unit> {
  override fun invoke(view: View) {
    dialog.dismiss()
  }
}
