package parameter

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParameterListTest {
    @Test
    fun valuesResolveInOrderThenByType() {
        val params = ParameterList(arrayListOf("name", 7, 2L))

        assertEquals("name", params.resolve(String::class))
        assertEquals(7, params.resolve(Int::class))
        // The value at the index is a Long: a search by type finds the String without moving on.
        assertEquals("name", params.resolve(String::class))
        assertEquals(2L, params.resolve(Long::class))
        assertEquals(2L, params.resolve(Long::class))
        assertNull(params.resolve(Double::class))
        assertNull(ParameterList().resolve(String::class))
        assertEquals("DefinitionParameters[name, 7, 2]", params.toString())
    }
}
