package app.dialog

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
        val keys = builder.build().split("|").map { it.substringBefore(":") }.toSet()
        assertEquals(setOf("tabSelectedTextColor", "tabTextColor", "tabBackground"), keys)
        builder.release()
    }
}
