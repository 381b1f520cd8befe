package keys

import java.security.MessageDigest
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KeysTest {
    private fun digest(block: (MessageDigest) -> Unit): ByteArray =
        MessageDigest.getInstance("SHA-256").also(block).digest()

    @Test
    fun objectKeysOfEqualObjectsAreEqualAndDigestTheirString() {
        assertEquals(ObjectKey("a"), ObjectKey("a"))
        assertEquals(ObjectKey("a").hashCode(), ObjectKey("a").hashCode())
        assertNotEquals(ObjectKey("a"), ObjectKey("b"))
        assertArrayEquals(digest { it.update("42".toByteArray()) }, digest { ObjectKey(42).updateDiskCacheKey(it) })
        assertThrows(NullPointerException::class.java) { ObjectKey(null) }
    }

    @Test
    fun emptySignatureAddsNothing() {
        assertArrayEquals(digest { }, digest { EmptySignature.INSTANCE.updateDiskCacheKey(it) })
    }
}
