/*
 * Checks that MenuItemData.copy, given a mask, replaces just one flag of an eight-field item.
 */
package app.dialog

import org.junit.Assert.assertEquals
import org.junit.Test

class MenuItemDataTest {
    private val item = MenuItemData(1, 2, 3, true, true, 4, false, true)

    /** The masks the menu sheet's setItemChecked/Enabled/Selected pass keep every other field. */
    @Test
    fun copyMasksReplaceOnlyTheirFlag() {
        // Each mask has one bit clear, and that bit picks the field taken from the arguments: 191
        // clears bit 6 (seventh field), 239 bit 4 (fifth), 127 bit 7 (eighth).
        assertEquals(MenuItemData(1, 2, 3, true, true, 4, true, true), MenuItemData.copy(item, false, true, false, 191))
        assertEquals(MenuItemData(1, 2, 3, true, false, 4, false, true), MenuItemData.copy(item, false, false, false, 239))
        assertEquals(MenuItemData(1, 2, 3, true, true, 4, false, false), MenuItemData.copy(item, false, false, false, 127))
    }
}
