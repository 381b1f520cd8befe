package app.dialog

import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import java.util.ArrayList

/**
 * 更多菜单的网格项构造器。
 */
internal class MenuBuilder(activity: BrowserActivity) {
    var dialogHandler: MenuDialogHandler? = null
    var browserHandler: MenuBrowserHandler? = null
    var settingsHandler: MenuSettingsHandler? = null

    /** 列数。 */
    var columnCount: Int = 5
    /** 行数。 */
    var rowCount: Int = 2
    /**
     * Item width is the value k_2.m gives for 24 and the activity.
     */
    var itemWidth: Int = kotlin.jvm.internal.k_2.m(24, activity)

    /** 收集到的项，由 [addItem]/[addCheckableItem] 填入。 */
    val items: ArrayList<MenuItemData> = ArrayList()

    /**
     * Default selection callback is the shared kind 3 instance, which only casts its argument to
     * Number and returns Unit.
     */
    var onSelect: Function1<Any?, Any?> = SkinAndCacheFunction.INIT_THREE

    fun addItem(iconRes: Int, titleRes: Int, value: Int) {
        items.add(MenuItemData(iconRes, value, titleRes, isEnabled = true))
    }

    /**
     * Checkable items reuse titleRes for the second title and start unchecked.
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
