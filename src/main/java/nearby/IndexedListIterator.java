/*
 * Read-only list iterator over positions 0 to size. Subclasses supply getElement, and this class
 * keeps the cursor in index. next returns the element at the cursor and then advances. previous
 * steps back and then returns, so alternating next and previous calls yield the same element.
 */
package nearby;

import com.google.common.base.Preconditions;
import com.google.common.collect.UnmodifiableListIterator;

import java.util.NoSuchElementException;

public abstract class IndexedListIterator<E> extends UnmodifiableListIterator<E> {
	public final int size;
	public int index;

	public IndexedListIterator(int size, int index) {
		// Index may equal size, which puts the cursor at the end. Any value outside 0..size
		// throws.
		Preconditions.checkPositionIndex(index, size, "index");
		this.size = size;
		this.index = index;
	}

	public abstract E getElement(int index);

	@Override
	public final boolean hasNext() {
		return index < size;
	}

	@Override
	public final E next() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}
		// With size 3 and index 0, this returns element 0 and leaves index at 1; a following
		// previous() returns element 0 again.
		return getElement(index++);
	}

	@Override
	public final int nextIndex() {
		return index;
	}

	@Override
	public final boolean hasPrevious() {
		return index > 0;
	}

	@Override
	public final E previous() {
		if (!hasPrevious()) {
			throw new NoSuchElementException();
		}
		return getElement(--index);
	}

	@Override
	public final int previousIndex() {
		return index - 1;
	}
}
