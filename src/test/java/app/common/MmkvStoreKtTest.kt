/*
 * Writes and reads values through MmkvStoreKt over a freshly initialized MMKV. String, Int,
 * Boolean and Long values come back under their keys, a missing key returns the default that was
 * passed, and a stored Double reads back as null.
 */
package app.common

import androidx.test.core.app.ApplicationProvider
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MmkvStoreKtTest {
    @Test
    fun valuesRoundTripByTypeAndMissingKeysGiveTheDefault() {
        // MMKV has to be initialized with a context before any store is read or written.
        MMKV.initialize(ApplicationProvider.getApplicationContext())
        MmkvStoreKt.putValue("text", "s")
        MmkvStoreKt.putValue(3, "i")
        MmkvStoreKt.putValue(true, "b")
        MmkvStoreKt.putValue(9L, "l")

        assertEquals("text", MmkvStoreKt.getValue("", "s"))
        assertEquals(3, MmkvStoreKt.getValue(0, "i"))
        assertEquals(true, MmkvStoreKt.getValue(false, "b"))
        assertEquals(9L, MmkvStoreKt.getValue(0L, "l"))
        assertEquals("default", MmkvStoreKt.getValue("default", "missing"))
        assertEquals(7, MmkvStoreKt.getValue(7, "missing"))

        MmkvStoreKt.putValue(1.5, "d")
        // Double is not among the round-tripped types: the read gives null, not the stored 1.5 and
        // not the default.
        assertNull(MmkvStoreKt.getValue(1.5, "d"))
    }
}
