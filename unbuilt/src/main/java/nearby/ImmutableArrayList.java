/*
 * Immutable list backed by an array of which only the first length slots count. get, size, copying
 * and internal-array access all use that bound, never the array's own length.
 */
package nearby;

public final class ImmutableArrayList<E> extends ImmutableList<E> {
    public static final ImmutableList<Object> EMPTY = new ImmutableArrayList<>(new Object[0], 0);
    public final transient Object[] elements;
    public final transient int length;

    public ImmutableArrayList(Object[] elements, int length) {
        this.elements = elements;
        this.length = length;
    }

    @Override
    public final E get(int index) {
        // An index outside 0 to length minus 1 is rejected even when the backing array is longer.
        Preconditions.checkIndex(index, this.length, "index");
        return (E) this.elements[index];
    }

    @Override
    public final int copyIntoArray(Object[] dst, int offset) {
        System.arraycopy(this.elements, 0, dst, offset, this.length);
        // Returns the next free slot, so an offset of 3 with a length of 4 gives 7.
        return offset + this.length;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override
    public final int internalArrayEnd() {
        return this.length;
    }

    // is not a partial view
    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }
}
