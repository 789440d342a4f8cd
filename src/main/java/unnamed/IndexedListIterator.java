/*
 * Bidirectional read-only iterator over an ImmutableList, driven by a cursor between elements; the
 * size is fixed when the iterator is built, and add and set always throw.
 */
package unnamed;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class IndexedListIterator extends UnmodifiableIterator implements ListIterator {
  private ImmutableList list;

  private int position;
  private int length;

  protected IndexedListIterator() {}

  public IndexedListIterator(ImmutableList list, int start) {
    int size = list.size();
    // start may equal size, placing the cursor after the last element.
    Preconditions.checkPositionIndex(start, size);
    this.length = size;
    this.position = start;
    this.list = list;
  }

  @Override
  public final boolean hasNext() {
    return this.position < this.length;
  }

  @Override
  public final int nextIndex() {
    return this.position;
  }

  @Override
  public final boolean hasPrevious() {
    return this.position > 0;
  }

  @Override
  public final int previousIndex() {
    return this.position - 1;
  }

  protected final Object getElement(int index) {
    return this.list.get(index);
  }

  @Override
  public final Object next() {
    if (!this.hasNext()) {
      throw new NoSuchElementException();
    }
    // Returns the element at the cursor, then moves past it; previous steps back first, so next
    // followed by previous returns the same element.
    return getElement(position++);
  }

  @Override
  public final Object previous() {
    if (!this.hasPrevious()) {
      throw new NoSuchElementException();
    }
    return getElement(--position);
  }

  @Deprecated
  @Override
  public final void add(Object e) {
    throw new UnsupportedOperationException();
  }

  @Deprecated
  @Override
  public final void set(Object e) {
    throw new UnsupportedOperationException();
  }
}
