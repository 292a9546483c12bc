/*
 * Converts a collection to an array with the semantics of Collection.toArray() and toArray(T[]).
 * size() only decides the first allocation, and the iterator decides the final length. A
 * collection that gains or loses elements during iteration therefore still yields exactly the
 * iterated elements, growing by about half or trimming at the end.
 */
@file:JvmName("CollectionToArray")

package runtime

@JvmField
val EMPTY = emptyArray<Any?>()

fun toArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    // Every empty result shares the single EMPTY instance.
    if (size == 0) return EMPTY

    val iter = collection.iterator()
    // size() reported elements but the iterator has none.
    if (!iter.hasNext()) return EMPTY
    var result = arrayOfNulls<Any?>(size)
    var i = 0
    while (true) {
        result[i++] = iter.next()
        if (i >= result.size) {
            // The array is full. Stop if iteration is done, and otherwise grow.
            if (!iter.hasNext()) return result
            // Grow by about half, as the JDK does.
            val newSize = ((i * 3) + 1).ushr(1).let { newCapacity ->
                if (newCapacity <= i) {
                    // For very large i, i * 3 overflows, so newCapacity is not above i. The size
                    // jumps once to Int.MAX_VALUE - 2, and if it is already there,
                    // OutOfMemoryError is thrown.
                    if (i < Int.MAX_VALUE - 2) return@let Int.MAX_VALUE - 2
                    throw OutOfMemoryError()
                }
                newCapacity
            }
            // For example, i = 10 gives (31 >>> 1) = 15.
            result = result.copyOf(newSize)
        } else {
            // Iteration ended before the array filled, so the result is trimmed to the i elements
            // read.
            if (!iter.hasNext()) return result.copyOf(i)
        }
    }
}

fun toArray(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    if (array == null) throw NullPointerException()
    val size = collection.size
    if (size == 0) {
        // A null at index 0 marks that there are no elements.
        if (array.size > 0) array[0] = null
        return array
    }

    val iter = collection.iterator()
    if (!iter.hasNext()) {
        if (array.size > 0) array[0] = null
        return array
    }
    @Suppress("UNCHECKED_CAST")
    var toArray: Array<Any?> = if (size <= array.size) {
        array
    } else {
        // The new array keeps the argument's component type, so a String[] argument yields a
        // String[].
        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    }
    var i = 0
    while (true) {
        toArray[i++] = iter.next()
        if (i >= toArray.size) {
            if (!iter.hasNext()) return toArray
            // Grow by about half, as the JDK does.
            val newSize = ((i * 3) + 1).ushr(1).let { newCapacity ->
                if (newCapacity <= i) {
                    if (i < Int.MAX_VALUE - 2) return@let Int.MAX_VALUE - 2
                    throw OutOfMemoryError()
                }
                newCapacity
            }
            toArray = toArray.copyOf(newSize)
        } else {
            if (!iter.hasNext()) {
                // The caller's array is reused, with null right after the last element. For
                // example, 3 elements in a length-5 array set index 3 to null.
                if (toArray === array) {
                    array[i] = null
                    return array
                }
                return toArray.copyOf(i)
            }
        }
    }
}
