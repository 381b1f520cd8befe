/*
 * A single listener type handles both clicks and picker results on the user-info screen, and mode
 * chooses the branch. invoke(Any?) takes values coming back from pickers: mode 4 gets a gender
 * value and mode 6 gets a birthday string. Every other mode goes on to invoke(View). The View
 * branches finish the screen (mode 0), build the gender bottom sheet (mode 5) or build the
 * birth-date dialog (mode 7), whose results return through new listeners in modes 4 and 6. They
 * can also open a confirmation dialog that runs LogoutAction mode 1 for logout (mode 8) or mode 2
 * for account cancellation (any other mode).
 */
package app.user

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.dialog.BottomSheetDismissHandler
import app.dialog.DialogDismissHandler
import app.dialog.SearchEngineSheet
import app.dispatch.CallbackDispatcher
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import click.ViewClickListener
import com.mivovex.android.rocketbrowser.databinding.DialogCenterBirthPickBinding
import com.mivovex.android.rocketbrowser.dialog.MessageConfirmDialog
import com.mivovex.android.rocketbrowser.ui.user.UserInfoActivity
import com.csyzmkj.csbrowser.R
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog
import format.BirthDateFormatter
import kotlinx.coroutines.launch

class UserInfoClickListener(
    val activity: UserInfoActivity,
    val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (mode) {
            4 -> {
                // The value must be a Number, so any other type throws a ClassCastException here.
                UserInfoActivity.updateGender(activity, (p1 as Number).toInt())
            }

            6 -> {
                // The cast happens before the launch, so a wrong type fails on the calling thread;
                // the update itself runs in lifecycleScope and is cancelled if the activity is
                // destroyed.
                val birthday = p1 as String
                activity.lifecycleScope.launch {
                    updateBirthday(activity, birthday)
                }
            }

            else -> {
                // Modes other than 4 and 6 expect a View. The explicit cast selects the View
                // overload rather than calling this method again.
                invoke(p1 as View)
            }
        }
    }

    fun invoke(view: View) {
        when (mode) {
            0 -> {
                activity.finish()
            }

            // Gender picker bottom sheet
            5 -> {
                val icons = SearchEngineSheet.engineIcons
                // The sheet's item-click listener is built from a mode 4 listener, and a mode 4
                // invocation passes its argument to updateGender.
                val listener = UserInfoClickListener(activity, 4)
                val binding = SearchEngineSheet.inflateCancelBinding(activity)
                val builder = QMUIBottomSheet.BottomListSheetBuilder(activity, false)
                val skin = QMUISkinManager.defaultInstance(activity)
                builder.setSkinManager(skin)
                builder.addItem("男")
                builder.addItem("女")
                builder.setGravityCenter(true)
                val density = activity.resources.displayMetrics.density
                // The corner radius is 16 dp turned into pixels and truncated; for example, a
                // density of 2.625 gives 42.0 and then 42 px.
                builder.setRadius((16 * density).toInt())
                builder.setAllowDrag(true)
                // The footer holds the cancel button, which is wired once the sheet exists.
                builder.addContentFooterView(binding.root)
                builder.setOnSheetItemClickListener(androidx.activity.result.a_2(listener, 16))
                val sheet = builder.build()
                // This runs after build() because BottomSheetDismissHandler needs the built sheet
                // instance.
                com.bumptech.glide.e.R(binding.btnCancel, BottomSheetDismissHandler(sheet, 1))
                sheet.show()
            }

            // Birth date picker dialog
            7 -> {
                val icons = SearchEngineSheet.engineIcons
                // Confirmed dates are routed to a mode 6 listener, which launches updateBirthday.
                val listener = UserInfoClickListener(activity, 6)
                val dialog = QMUIBaseDialog(activity, R.style.MessageDialogStyle)
                val skin = QMUISkinManager.defaultInstance(activity)
                dialog.setSkinManager(skin)
                val inflater = LayoutInflater.from(activity)
                val binding = DialogCenterBirthPickBinding.inflate(inflater, null, false)
                dialog.setContentView(binding.getRoot())
                binding.pickerView.setDateMode(0)
                binding.pickerView.setDateFormatter(BirthDateFormatter(1))
                // The selectable range runs from 1 January 1900 to today, so a future birth date
                // cannot be picked.
                val defaultStart = DateEntity()
                defaultStart.year = 1900
                defaultStart.month = 1
                defaultStart.day = 1
                val defaultEnd = DateEntity.today()
                binding.pickerView.setRange(defaultStart, defaultEnd, null)
                val textColorAttr = R.attr.app_skin_birth_picker_text_color
                val textColor = QMUISkinManager.defaultInstance(activity).currentTheme
                val textColorValue = com.bumptech.glide.e.B(textColorAttr, textColor)
                binding.pickerView.setTextColor(textColorValue)
                val selectedTextColorAttr = R.attr.app_skin_home_tab_selected_text_color
                val primaryColor = QMUISkinManager.defaultInstance(activity).currentTheme
                val selectedTextColorValue = com.bumptech.glide.e.B(selectedTextColorAttr, primaryColor)
                binding.pickerView.setSelectedTextColor(selectedTextColorValue)
                binding.pickerView.setResetWhenLinkage(true)
                binding.pickerView.setIndicatorEnabled(false)
                // The wheels start on today's date, which is the top of the range.
                binding.pickerView.setDefaultValue(DateEntity.today())
                com.bumptech.glide.e.R(binding.buttonGroup.btnCancel, DialogDismissHandler(dialog, 0))
                // The sure button gets the binding, the mode 6 listener and the dialog together.
                val confirmRunnable = ViewClickListener(1, binding, listener, dialog)
                com.bumptech.glide.e.R(binding.buttonGroup.btnSure, confirmRunnable)
                val window = dialog.getWindow()
                // The size, gravity, background and the extra confirm and close buttons are set up
                // only when the dialog has a window.
                if (window != null) {
                    val attrs = window.getAttributes()
                    attrs.width = -1
                    attrs.height = -2
                    val rootView = binding.getRoot()
                    val confirmView = rootView.findViewById<View>(R.id.btn_confirm)
                    com.bumptech.glide.e.R(confirmView, CallbackDispatcher(binding, 2))
                    val closeView = rootView.findViewById<View>(R.id.iv_dialog_close)
                    com.bumptech.glide.e.R(closeView, DialogDismissHandler(dialog, 1))
                    attrs.gravity = 80
                    val windowBackground = R.color.transparent
                    window.setBackgroundDrawableResource(windowBackground)
                    // The changed attributes are written back so that the new width, height and
                    // gravity take effect.
                    window.setAttributes(attrs)
                }
                // A tap outside the dialog also closes it, besides the cancel and close buttons.
                dialog.setCanceledOnTouchOutside(true)
                dialog.show()
            }

            8 -> {
                // Confirming the dialog logs out through LogoutAction mode 1.
                val listener = LogoutAction(activity, 1)
                val dialog = MessageConfirmDialog(activity, listener)
                dialog.messageTitle = "退出登录"
                dialog.messageContent = "确定要退出登录吗？退出登录后将无法使用相关服务"
                dialog.showMessage()
            }

            else -> {
                // Every mode not listed above lands here and opens account cancellation, which is
                // confirmed through LogoutAction mode 2.
                val listener = LogoutAction(activity, 2)
                val dialog = MessageConfirmDialog(activity, listener)
                dialog.messageTitle = "账号注销"
                dialog.messageContent = "是否确认注销账号？注销后您在浏览器的相关数据将全部清空！"
                dialog.showMessage()
            }
        }
    }
}
