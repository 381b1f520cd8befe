/*
 * Adds one plain item and one checkable item to a MenuBuilder on a browser activity. It then
 * compares the builder's items with MenuItemData values written out field by field.
 */
package app.dialog

import com.csyzmkj.csbrowser.R
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import org.junit.Assert.assertEquals
import app.di.DataLayerRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MenuBuilderTest {
    @get:Rule
    val data = DataLayerRule()

    /** Callers pass (view id, title, icon attr); the item keeps each in its own field. */
    @Test
    fun itemsKeepTheirIdTitleAndIcon() {
        val activity = Robolectric.buildActivity(BrowserActivity::class.java).setup().get()
        val builder = MenuBuilder(activity)
        builder.addItem(R.id.menu_id_favorites, R.string.menu_item_favorites, R.attr.app_skin_state_menu_icon_favorites)
        // The checkable item differs in two fields: the flag after the title resource is true, and
        // the sixth field repeats the title resource where the plain item has 0.
        builder.addCheckableItem(R.id.menu_id_privacy_mode, R.string.menu_item_privacy_mode, R.attr.app_skin_state_menu_icon_privacy_mode)

        // The constructor order is id, icon attr, title, which differs from addItem's id, title,
        // icon order.
        assertEquals(
            listOf(
                MenuItemData(R.id.menu_id_favorites, R.attr.app_skin_state_menu_icon_favorites, R.string.menu_item_favorites, false, true, 0, false),
                MenuItemData(R.id.menu_id_privacy_mode, R.attr.app_skin_state_menu_icon_privacy_mode, R.string.menu_item_privacy_mode, true, true, R.string.menu_item_privacy_mode, false),
            ),
            builder.items,
        )
    }
}
