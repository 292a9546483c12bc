/*
 * Immutable set of exactly one element. Membership, iteration, copying and the string form all
 * work on that element, and the hash code is computed lazily and cached.
 */
package nearby;

import java.util.Iterator;
import java.util.Objects;

import com.google.android.gms.internal.nearby.b_2;

public final class SingletonImmutableSet<E> extends ImmutableSetBase<E> {
    public transient int hashCodeCache;
    public final transient E element;

    @Override
    public final ImmutableList<E> createAsList() {
        return ImmutableList.of(this.element);
    }

    // the hash code is cheap once it has been cached
    @Override
    public final boolean isHashCodeFast() {
        // A cached value of 0 counts as unset, so an element whose hash is 0 is rehashed on every
        // hashCode call and is never reported as fast.
        return this.hashCodeCache != 0;
    }

    @Override
    public final b_2<E> listIterator() {
        return new SingletonIterator(this.element);
    }

    @Override
    public final boolean contains(Object obj) {
        return this.element.equals(obj);
    }

    @Override
    public final int hashCode() {
        int i = this.hashCodeCache;
        if (i != 0) {
            return i;
        }
        int hashCode = this.element.hashCode();
        this.hashCodeCache = hashCode;
        return hashCode;
    }

    @Override
    public final Iterator iterator() {
        return new SingletonIterator(this.element);
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        String obj = this.element.toString();
        int length = String.valueOf(obj).length();
        // Capacity is the text length plus the two brackets: an element printing as abc gives a
        // capacity of 5 and the string [abc].
        return new StringBuilder(length + 2)
                .append('[')
                .append(obj)
                .append(']').toString();
    }

    @Override
    public final int copyIntoArray(Object[] objArr, int i) {
        // Writes into slot i and returns i + 1, the next free slot.
        objArr[i] = this.element;
        return i + 1;
    }

    protected boolean isPartialView() {
        throw new AbstractMethodError();
    }

    /**
     * Takes a precomputed hash, so no null check or hashing happens here.
     */
    public SingletonImmutableSet(E obj, int i) {
        this.element = obj;
        this.hashCodeCache = i;
    }

    public SingletonImmutableSet(E obj) {
        Objects.requireNonNull(obj);
        this.element = obj;
    }
}
