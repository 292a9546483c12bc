/*
 * Yields its one element once, then reports exhaustion; SingletonImmutableSet hands out a fresh
 * instance for each iteration.
 */
package nearby;

import java.util.NoSuchElementException;

import com.google.common.collect.UnmodifiableIterator;

/* Iterator over a single element. */
public final class SingletonIterator extends UnmodifiableIterator<Object> {
    public final Object element;
    /**
     * Set by the first next call; after that hasNext is false and next throws
     * NoSuchElementException.
     */
    public boolean consumed;

    @Override
    public final Object next() {
        if (this.consumed) {
            throw new NoSuchElementException();
        }
        this.consumed = true;
        return element;
    }

    public SingletonIterator(Object element) {
        this.element = element;
    }

    @Override
    public final boolean hasNext() {
        return !this.consumed;
    }
}
