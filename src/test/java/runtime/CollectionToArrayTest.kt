/*
 * Checks toArray, which follows the Collection.toArray rules. An empty collection gives the shared
 * EMPTY. A given array that is large enough is filled in place, with null written just after the
 * last element. An array that is too small is replaced by a new one.
 */
package runtime

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class CollectionToArrayTest {
    @Test
    fun copiesCollectionsIntoArrays() {
        assertSame(EMPTY, toArray(emptyList<Any>()))
        assertArrayEquals(arrayOf<Any?>(1, 2, 3), toArray(listOf(1, 2, 3)))

        val empty = arrayOf<Any?>("x", "y")
        assertSame(empty, toArray(emptyList<Any>(), empty))
        // With no elements, the null after the last one lands at index 0, and "y" is left as it
        // was.
        assertNull(empty[0])

        val roomy = arrayOf<Any?>("x", "y", "z")
        assertSame(roomy, toArray(listOf(1), roomy))
        // 1 goes to index 0, null marks the end at index 1, and "z" stays untouched.
        assertArrayEquals(arrayOf<Any?>(1, null, "z"), roomy)

        val exact = arrayOfNulls<Any?>(2)
        assertSame(exact, toArray(listOf(1, 2), exact))
        // A one-slot array cannot hold three elements, so a new array of size 3 is returned.
        val grown = toArray(listOf(1, 2, 3), arrayOfNulls<Any?>(1))
        assertArrayEquals(arrayOf<Any?>(1, 2, 3), grown)
    }
}
