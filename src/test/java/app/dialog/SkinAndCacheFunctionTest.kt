/*
 * Checks the skin setup under Robolectric: the tab skin function fills a QMUI skin value builder
 * with exactly three named entries, and both app skin styles resolve every app_skin_ and
 * qmui_skin_support_ attribute.
 */
package app.dialog

import android.util.TypedValue
import androidx.test.core.app.ApplicationProvider
import com.csyzmkj.csbrowser.R
import com.qmuiteam.qmui.skin.QMUISkinValueBuilder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SkinAndCacheFunctionTest {
    @Test
    fun tabSkinKindsSetTheirNamedValues() {
        val builder = QMUISkinValueBuilder.acquire()
        SkinAndCacheFunction(16).invoke(builder)
        // Splits the built string on | and cuts each entry at its first colon, so only the names
        // are compared, not their values.
        val keys = builder.build().split("|").map { it.substringBefore(":") }.toSet()
        assertEquals(setOf("tabSelectedTextColor", "tabTextColor", "tabBackground"), keys)
        builder.release()
    }

    /** The code and QMUI's views read their skin attributes from the skin's own theme: each has a value in both skins. */
    @Test
    fun bothSkinsGiveEverySkinAttributeAValue() {
        val attrs = R.attr::class.java.fields.filter { it.name.startsWith("app_skin_") || it.name.startsWith("qmui_skin_support_") }
        for (skin in listOf(R.style.AppSkinDefault, R.style.AppSkinDark)) {
            val theme = ApplicationProvider.getApplicationContext<android.content.Context>().resources.newTheme().apply { applyStyle(skin, true) }
            // Comparing the unresolved names with an empty list makes a failure show which
            // attributes each skin lacks.
            assertEquals(emptyList<String>(), attrs.filter { !theme.resolveAttribute(it.getInt(null), TypedValue(), true) }.map { it.name })
        }
    }
}
