/*
 * Immutable hash set whose contents are held twice. elements holds the first size entries in order
 * and drives the list view, iteration and copying, while table is an open-addressed lookup array
 * used by contains. The hash code is stored at construction and never recomputed.
 */
package nearby;

import java.util.Iterator;

import com.google.android.gms.internal.nearby.b_2;

public final class ImmutableHashSet<E> extends ImmutableSetBase<E> {
    public final transient int size;
    public final transient Object[] elements;
    public final transient Object[] table;
    public final transient int mask;
    public final transient int hashCode;
    /**
     * A null table makes contains return false for any argument.
     */
    public static final ImmutableHashSet<Object> EMPTY = new ImmutableHashSet<>(new Object[0], 0, (Object[]) null, 0, 0);

    @Override
    public final ImmutableList<E> createAsList() {
        return ImmutableList.fromArray(this.elements, this.size);
    }

    @Override
    public final boolean isHashCodeFast() {
        // Reported as fast because hashCode just returns the stored field.
        return true;
    }

    @Override
    public final b_2<E> listIterator() {
        return asList().listIterator(0);
    }

    @Override
    public final boolean contains(Object obj) {
        Object[] objArr = this.table;
        if (obj == null || objArr == null) {
            return false;
        }
        // open addressing: probe from the mixed hash until an empty slot
        int hash = HashMixer.mix(obj.hashCode());
        while (true) {
            // Masking on each pass wraps the probe around the table: with a mask of 7 and a mixed
            // hash of 13, slots 5, 6, 7 and then 0 are tried.
            hash &= this.mask;
            Object obj2 = objArr[hash];
            // A null slot ends the search, so the table must keep at least one empty slot or a
            // lookup that misses never returns.
            if (obj2 == null) {
                return false;
            }
            if (obj2.equals(obj)) {
                return true;
            }
            hash++;
        }
    }

    @Override
    public final int copyIntoArray(Object[] dst, int offset) {
        System.arraycopy(this.elements, 0, dst, offset, this.size);
        return offset + this.size;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override
    public final int internalArrayEnd() {
        return this.size;
    }

    @Override
    public final int hashCode() {
        return this.hashCode;
    }

    @Override
    public final Iterator iterator() {
        return asList().listIterator(0);
    }

    @Override
    public final int size() {
        return this.size;
    }

    protected boolean isPartialView() {
        throw new AbstractMethodError();
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    public ImmutableHashSet(Object[] elements, int hashCode, Object[] table, int mask, int size) {
        this.elements = elements;
        this.table = table;
        this.mask = mask;
        this.hashCode = hashCode;
        this.size = size;
    }
}
