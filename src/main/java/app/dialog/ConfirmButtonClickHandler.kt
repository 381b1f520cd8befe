/*
 * Click callback for a confirm sheet: reads an Int tag from the binding's root view, maps it to an
 * option and reports that option to the callback together with the sheet.
 */
package app.dialog

import android.view.View
import com.mivovex.android.rocketbrowser.databinding.LayoutBottomSheetConfirmBinding
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import confirm.ConfirmCallback

/**
 * 确认底部抽屉按钮的点击实现：读取选项视图上的整型标签，换算成选项后回调。
 */
internal class ConfirmButtonClickHandler(
  private val binding: LayoutBottomSheetConfirmBinding,
  private val confirmCallback: ConfirmCallback,
  private val sheet: QMUIBottomSheet,
  private val kind: Int
) : Function1<View, Unit> {
  override fun invoke(view: View) {
    // A missing tag or a tag that is not an Int becomes null here.
    val option = binding.root.tag as? Int
    when (kind) {
      0 -> {
        // Kind 0 keeps 1 and 2 and maps anything else, null included, to 0; for example, tag 5
        // gives 0.
        val item = when (option ?: 0) {
          1 -> 1
          2 -> 2
          else -> 0
        }
        confirmCallback.invoke(sheet, item)
      }
      else -> {
        val option = option ?: 0
        // Other kinds invert the value: tag 1 reports 2, and any other tag or no tag reports 1.
        if (option != 1) {
          confirmCallback.invoke(sheet, 1)
        } else {
          confirmCallback.invoke(sheet, 2)
        }
      }
    }
  }
}
