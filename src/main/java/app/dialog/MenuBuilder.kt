/*
 * Mutable holder for grid menu settings and entries: callers set the handlers, the column and row
 * counts and the corner radius, then add entries, which land in items in call order.
 */
package app.dialog

import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import dialog.DialogHandler
import java.util.ArrayList

/**
 * 更多菜单的网格项构造器。
 */
internal class MenuBuilder(activity: BrowserActivity) {
    /**
     * The three handler slots start null until a caller assigns them.
     */
    @JvmField var dialogHandler: DialogHandler? = null
    @JvmField var browserHandler: DialogHandler? = null
    @JvmField var settingsHandler: DialogHandler? = null

    /** 列数。 */
    @JvmField var columnCount: Int = 5
    /** 行数。 */
    @JvmField var rowCount: Int = 2
    /**
     * 24dp in pixels; the sheet takes it as its corner radius.
     */
    @JvmField var cornerRadius: Int = QMUIDisplayHelper.dp2px(activity, 24)

    /** 收集到的项，由 [addItem]/[addCheckableItem] 填入。 */
    @JvmField val items: ArrayList<MenuItemData> = ArrayList()

    /**
     * Defaults to the shared kind-3 instance, which only converts its argument to Int and returns
     * Unit.
     */
    @JvmField var onSelect: Function1<Any?, Any?> = SkinAndCacheFunction.INIT_THREE

    /**
     * Plain entry: it differs from addCheckableItem only in passing false as the fourth argument
     * and 0 as the sixth.
     */
    fun addItem(iconRes: Int, titleRes: Int, value: Int) {
        items.add(MenuItemData(iconRes, value, titleRes, false, true, 0, false))
    }

    /**
     * Passes true as the fourth argument and repeats titleRes as the sixth argument.
     */
    fun addCheckableItem(iconRes: Int, titleRes: Int, value: Int) {
        items.add(
            MenuItemData(
                iconRes,
                value,
                titleRes,
                true,
                true,
                titleRes,
                false
            )
        )
    }
}
