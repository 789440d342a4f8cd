/*
 * Immutable list backed by the first length slots of an array that may be longer; reads, copies
 * and the internal range all stop at length.
 */
package unnamed;

final class RegularImmutableList extends ImmutableList {
  static final ImmutableList EMPTY = new RegularImmutableList(new Object[0], 0);
  final transient Object[] array;

  private final transient int length;

  public RegularImmutableList(Object[] array, int length) {
    this.array = array;
    this.length = length;
  }

  @Override
  public final int size() {
    return length;
  }

  @Override
  public final int copyIntoArray(Object[] dst) {
    // dst must hold at least length slots; returns the count copied.
    System.arraycopy(array, 0, dst, 0, length);
    return length;
  }

  @Override
  public final Object get(int index) {
    Preconditions.checkElementIndex(index, length);
    return array[index];
  }

  @Override
  public final Object[] internalArray() {
    return array;
  }

  @Override
  public final int internalArrayStart() {
    return 0;
  }

  @Override
  public final int internalArrayEnd() {
    return length;
  }
}
