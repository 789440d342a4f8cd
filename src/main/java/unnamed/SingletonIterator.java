/*
 * One-shot iterator: next returns the element once, then hasNext is false and further next calls
 * throw NoSuchElementException.
 */
package unnamed;

import java.util.NoSuchElementException;

final class SingletonIterator extends UnmodifiableIterator {
  final Object element;
  boolean consumed;

  public SingletonIterator(Object element) {
    this.element = element;
  }

  @Override
  public final boolean hasNext() {
    return !consumed;
  }

  @Override
  public final Object next() {
    if (consumed) {
      throw new NoSuchElementException();
    }
    consumed = true;
    return element;
  }
}
