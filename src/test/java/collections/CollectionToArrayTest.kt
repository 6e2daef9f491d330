/*
 * Checks the package's toArray helpers. The one-argument form sizes its result by what the
 * iterator yields, whatever size claims. The two-argument form fills a large enough array in
 * place, or allocates a new one with the same component type.
 */
package collections

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class CollectionToArrayTest {

    /** A collection whose size is wrong: the array follows what its iterator yields. */
    private fun claiming(size: Int, vararg items: Any?) = object : AbstractCollection<Any?>() {
        override val size = size
        override fun iterator() = items.iterator()
    }

    @Test
    fun toArray_followsTheIterator() {
        assertArrayEquals(arrayOf<Any?>(1, 2, 3), toArray(listOf(1, 2, 3)))
        // The collection claims a size of two but yields three elements, and all three come out;
        // claiming three with one element gives a single one.
        assertArrayEquals(arrayOf<Any?>(1, 2, 3), toArray(claiming(2, 1, 2, 3)))
        assertArrayEquals(arrayOf<Any?>(1), toArray(claiming(3, 1)))
        assertEquals(0, toArray(emptyList<Int>()).size)
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun toArray_intoGivenArray_marksEndOrAllocatesSameType() {
        val big = arrayOf("x", "x", "x", "x") as Array<Any?>
        assertSame(big, toArray(listOf("a", "b"), big))
        // With four slots and two elements, slot 2 becomes null to mark the end and slot 3 keeps
        // its "x".
        assertArrayEquals(arrayOf("a", "b", null, "x"), big)

        // A one-slot String array is too small for two elements, so a new String array is
        // returned.
        val grown = toArray(listOf("a", "b"), arrayOfNulls<String>(1) as Array<Any?>)
        assertEquals(String::class.java, grown.javaClass.componentType)
        assertArrayEquals(arrayOf("a", "b"), grown)
    }
}
