/*
 * Provides indexed access, and both iteration and array copying go through get and size. The
 * factories wrap a given array in RegularImmutableList and use one shared EMPTY instance for
 * length zero.
 */
package unnamed;

/**
 * An indexed immutable collection; iteration walks it by index.
 */
public abstract class ImmutableList extends ImmutableCollectionBase {
  public abstract Object get(int index);

  @Override
  public final UnmodifiableIterator iterator() {
    return unmodifiableIterator();
  }

  public final UnmodifiableIterator unmodifiableIterator() {
    return new IndexedListIterator(this, 0);
  }

  @Override
  public int copyIntoArray(Object[] dst) {
    int size = size();
    for (int i = 0; i < size; i++) {
      // dst needs at least size() slots; a shorter array throws ArrayIndexOutOfBoundsException
      // after the first slots are filled.
      dst[i] = get(i);
    }
    return size;
  }

  public static ImmutableList fromArray(Object[] elements) {
    return fromArrayWithLength(elements, elements.length);
  }

  /** Keeps the array without copying; only its first length slots are elements. */
  public static ImmutableList fromArrayWithLength(Object[] elements, int length) {
    // Zero length returns the shared EMPTY whatever array was passed, so that array is not kept.
    if (length == 0) {
      return RegularImmutableList.EMPTY;
    }
    return new RegularImmutableList(elements, length);
  }

  public static ImmutableList singletonList(Object element) {
    return new RegularImmutableList(new Object[] {element}, 1);
  }
}
